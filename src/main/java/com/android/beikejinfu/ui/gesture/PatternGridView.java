/*
 * Lays out nine node image views in a 3 by 3 grid as wide as the screen and pairs them with a
 * GesturePathView that receives the same GestureNode list and the callback. The constructor
 * computes the cell size and builds the nodes. Only then does it create the tracker, since the
 * tracker is given the filled list. setParentView adds the tracker and this grid to a container,
 * and onLayout places each child with the same bounds the nodes were given.
 */
package com.android.beikejinfu.ui.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PatternGridView extends ViewGroup {
	// 尺寸(当前的屏幕宽高)
	private int[] screenSize;
	// 每个单元的尺寸
	private int cellSize;
	// 单元的集合
	private List<GestureNode> nodes;
	// 跟踪层
	private GesturePathView tracker;
	// 填充，每个单元间的距离
	private int padding = 6;
	// 上下文
	private Context context;
	private boolean verify;

	/**参数说明：
	 * context:当前类
	 * verify:是否校验手势（与 correctPath 比较）
	 * @param callback 手势完成后的回调
	 */
	public PatternGridView(Context context, boolean verify,String correctPath,GesturePathView.Callback callback) {
		super(context);

		screenSize = ScreenUtils.getScreenSize(context);
		//3*3网格的总边长等于屏幕的宽
		cellSize = screenSize[0] / 3;
		nodes = new ArrayList<GestureNode>();
		this.context=context;
		this.verify=verify;
		createNodes();

		// Created after createNodes so the tracker gets the full list of nine nodes.
		tracker = new GesturePathView(context, nodes,verify,correctPath ,callback);
	}

	/**
	 * 设置新手势：需要画两次，结果存入 prefs（见 GesturePathView）
	 */
	public PatternGridView(Context context, Handler handler, SharedPreferences prefs, GesturePathView.Callback callback) {
		this(context, false, null, callback);
		// The delegated constructor already built a tracker with a null correct path; it is
		// replaced here by one built with the handler and prefs.
		tracker = new GesturePathView(context, handler, nodes, prefs, callback);
	}

	/**
	 * 创建图案(单元)节点，布局1，2，3，4......9
	 */
	private void createNodes() {
		// Always exactly nine nodes, numbered 1 to 9 row by row through i + 1.
		for (int i = 0; i < 9; i++) {

			ImageView img = new ImageView(context);
			img.setBackgroundResource(R.drawable.gesture_node_normal);

			//加入本ViewGroup控件里面，当然是一个空的，接下来做布局
			addView(img);
			invalidate();

			//计算图案的边界
			int row = i / 3;
			int col = i % 3;
			// Each node is inset by cellSize / padding on every side. With cellSize 360 and
			// padding 6, the fifth node (row 1, column 1) spans 420 to 660 on both axes.
			int left = col * cellSize + cellSize / padding;
			int top = row * cellSize + cellSize / padding;
			int right = col * cellSize + cellSize - cellSize / padding;
			int bottom = row * cellSize + cellSize - cellSize / padding;

			//创建图案区域
			GestureNode node = new GestureNode(left, right, top, bottom, img, (i + 1));

			//加入容器
			nodes.add(node);
		}
	}

	/**
	 * 绑定父容器，其实就是做布局啦
	 *
	 * @param parentView
	 *            根视图
	 */
	public void setParentView(ViewGroup parentView) {
		// Width and height are both the screen width, so the grid and the tracker are the same
		// square.
		int size = screenSize[0];
		//参数设置
		LayoutParams layoutParams = new LayoutParams(size, size);

		//当前容器布局
		this.setLayoutParams(layoutParams);

		//轨迹布局
		tracker.setLayoutParams(layoutParams);

		// The tracker is added first, so the grid added after it draws on top in the container.
		parentView.addView(tracker);
		parentView.addView(this);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			int row = i / 3;
			int col = i % 3;

			// These formulas must match createNodes; otherwise the views would sit apart from the
			// bounds stored in the GestureNode objects.
			int left = col * cellSize + cellSize / padding;
			int top = row * cellSize + cellSize / padding;
			int right = col * cellSize + cellSize - cellSize / padding;
			int bottom = row * cellSize + cellSize - cellSize / padding;

			getChildAt(i).layout(left, top, right, bottom);
		}
	}

	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		super.onMeasure(wSpec, hSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Children get the same measure specs as this group.
			getChildAt(i).measure(wSpec, hSpec);
		}
	}

	/**
	 * 转交给轨迹层处理
	 *
	 * @param delay
	 */
	public void setResetDelay(long delay) {
		tracker.resetDelayed(delay);
	}
}
