/*
 * Advances to the page after the pager's current item; on the last page setPageIndex ignores the
 * out-of-range index.
 */
package de.talnolor.planner.kidsapp.onboarding;

class NextPageRunnable implements Runnable
{
	final NextClickListener nextListener;

	NextPageRunnable(NextClickListener listener) {
		nextListener = listener;
	}

	@Override
	public void run() {
		nextListener.pageFragment.viewModel.setPageIndex(nextListener.pageFragment.pager.getCurrentItem() + 1);
	}
}
