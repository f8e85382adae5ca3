/*
 * Builds the page view for a position; GuidePagerAdapter calls it once per page.
 */
package unnamed;

import android.view.View;

public interface GuideViewProvider {
	View createPage(int position);
}
