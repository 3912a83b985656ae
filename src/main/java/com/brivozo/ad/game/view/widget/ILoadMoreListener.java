/*
 * Callback interface with one method, called when more items should be loaded.
 */
package com.brivozo.ad.game.view.widget;

/**
 * 加载更多的监听
 *
 */
public interface ILoadMoreListener {
	public void onLoadMore();
}
