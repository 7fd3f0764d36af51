package unnamed;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener
{
	/**
	 * Static, so one click anywhere blocks every instance until the posted task runs.
	 */
	static boolean clickEnabled = true;
	private static final Runnable reenableTask = new Runnable()
	{
		@Override
		public final void run()
		{
			clickEnabled = true;
		}
	};

	public abstract void onDebouncedClick(View v);

	@Override
	public final void onClick(View v)
	{
		if (clickEnabled)
		{
			clickEnabled = false;
			// Clicks arriving before the main thread runs this task are dropped.
			v.post(reenableTask);
			onDebouncedClick(v);
		}
	}
}
