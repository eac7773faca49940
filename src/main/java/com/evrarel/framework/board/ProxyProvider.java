package com.evrarel.framework.board;

import kotlin.jvm.functions.Function0;

/**
 * Builds the proxy of a {@link BoardView} when its lazy proxy is first read.
 */
final class ProxyProvider implements Function0<BoardProxy> {
    private final BoardView view;

    ProxyProvider(BoardView view) {
        this.view = view;
    }

    @Override
    public BoardProxy invoke() {
        return view.createProxy();
    }
}
