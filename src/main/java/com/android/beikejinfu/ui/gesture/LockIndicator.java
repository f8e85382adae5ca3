/*
 * Draws a small, fixed 3 by 3 preview of a gesture, lighting each node whose number appears in the
 * path given to setPath. The two-argument constructor loads both node drawables and derives node
 * size and spacing from the pressed one. onMeasure and onDraw rely on those values, and setPath
 * triggers a redraw with the new path.
 */
package com.android.beikejinfu.ui.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.beikejinfu.R;

public class LockIndicator extends View {

	/**Indicator行数和列数固定*/
	private int columns = 3;
	private int rows = 3;

	//宽高
	private int nodeWidth = 40, nodeHeight = 40;
	//左右空距
	private int horizontalSpacing = 5;
	//上下空距
	private int verticalSpacing = 5;

	/**
	 * Applied to paint as its stroke width in the two-argument constructor.
	 */
	private int strokeWidth = 3;
	//画笔
	private Paint paint = null;
	//普通与选中状态的节点图片
	private Drawable normalNode = null, pressedNode = null;

	/**
	 * This constructor loads no drawables, so onDraw draws nothing and onMeasure takes the default
	 * size.
	 */
	public LockIndicator(Context context) {
		super(context);
	}

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);

		//通过资源文件来得到的图片
		normalNode = this.getResources().getDrawable(R.drawable.lock_pattern_node_normal);
		pressedNode = this.getResources().getDrawable(R.drawable.lock_pattern_node_pressed);

		if(pressedNode != null) {
			//指针宽，高，自动根据图片来用
			nodeWidth = pressedNode.getIntrinsicWidth();
			nodeHeight = pressedNode.getIntrinsicHeight();
			//间隙
			horizontalSpacing = nodeWidth / 4;
			// Gaps are a quarter of a node: a 40-pixel node gives 10-pixel gaps.
			verticalSpacing = nodeHeight / 4;
			//设置边框
			pressedNode.setBounds(0, 0, nodeWidth, nodeHeight);
			normalNode.setBounds(0, 0, nodeWidth, nodeHeight);
		}
	}


	//当Indicator显示界面有重绘时候
	@Override
	protected void onDraw(Canvas canvas) {
		if (pressedNode != null && normalNode != null) {
			//进行绘制
			for (int i = 0; i < columns; i++) {
				for (int j = 0; j < rows; j++) {
					//画笔
					paint.setColor(Color.BLACK);

					// j is the column and sets x, i is the row and sets y, and the node number
					// rows*i+j+1 runs 1 to 9 row by row. With 40-pixel nodes and 10-pixel gaps,
					// column j=2 starts at 2*40+2*10 = 100.
					int curX = (nodeHeight) * j + verticalSpacing * j;
					int curY = (nodeWidth) * i + horizontalSpacing * i;
					//画布保存
					canvas.save();
					//画布平移
					canvas.translate(curX, curY);
					//这个是在内部指定每一个点的坐标
					String rawNode =String.valueOf(rows*i+j+1);
					//如果有轨迹改变颜色。
					if (!TextUtils.isEmpty(path)) {
						//不存在在显示灰色图标
						if(path.indexOf(rawNode)==-1){
							//图片
							normalNode.draw(canvas);
						}else{
							//图片
							pressedNode.draw(canvas);
						}
					} else {
						// A null or empty path leaves every node normal.
						normalNode.draw(canvas);
					}
					//画布恢复
					canvas.restore();
				}
			}
		}

	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (pressedNode != null) {
			// Three nodes and two gaps each way: 40-pixel nodes with 10-pixel gaps give 3*40+2*10
			// = 140 pixels square.
			setMeasuredDimension(nodeHeight * rows + verticalSpacing * (rows - 1),
					nodeWidth * columns + horizontalSpacing * (columns - 1));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Null until setPath is called; TextUtils.isEmpty treats null as empty.
	 */
	private String path;

	public void setPath(String newPath) {
		// Nodes are matched by indexOf on their digit, so "1235" lights nodes 1, 2, 3 and 5.
		this.path = newPath;
		//invalidate()重绘
		invalidate();
	}

}
