/*
 * Pager adapter over a fixed array of page views built once in init, with one dot per page in the
 * indicators layout; it also listens to its own pager to fade the dots. init must run once before
 * the pager is shown, since it creates the pages, attaches the adapter and lights the first dot.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The guide's pages and the indicator dots under them; the dot of the page shown is opaque, and
 * tapping a dot turns to its page.
 */
public class GuidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private final ViewPager viewPager;
	private final View[] pages;
	private final GuideViewProvider pageProvider;
	private final LinearLayout indicators;
	private final GuideImageProvider indicatorProvider;

	public GuidePagerAdapter(ViewPager viewPager, int count, GuideViewProvider pageProvider,
			LinearLayout indicators, GuideImageProvider indicatorProvider) {
		this.viewPager = viewPager;
		// Sized by count; the slots stay null until init fills them.
		this.pages = new View[count];
		this.pageProvider = pageProvider;
		this.indicators = indicators;
		this.indicatorProvider = indicatorProvider;
	}

	public void init() {
		for (int i = 0; i < pages.length; i++) {
			pages[i] = pageProvider.createPage(i);
			final int page = i;
			View indicator = indicatorProvider.createIndicator(i);
			indicator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(page);
				}
			});
			indicators.addView(indicator);
		}
		viewPager.setAdapter(this);
		viewPager.addOnPageChangeListener(this);
		// The pager does not report the initial page as a selection, so the first dot is lit by
		// hand.
		onPageSelected(0);
	}

	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages[position]);
		return pages[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detached; the view stays in pages and is added again when the pager needs it.
		container.removeView((View) object);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < indicators.getChildCount(); i++) {
			// E.g. three dots with position 1 give alphas 0.4, 1, 0.4.
			indicators.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
