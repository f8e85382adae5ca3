/*
 * Supplies the indicator view for each page; it is called once per position.
 */
package unnamed;

import android.widget.ImageView;

public interface GuideImageProvider {
	ImageView createIndicator(int position);
}
