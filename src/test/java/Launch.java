/*
 * Runs the app from launch to its second screen under Robolectric. It resolves the launcher intent
 * from the packaged manifest, builds and sets up that activity, and waits until it finishes. It
 * then builds whatever activity it started and prints both class names.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would: the manifest's launcher activity, then whatever screen it
 * hands on to. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.valtefen.happysundaygif");
		// The class comes from the manifest rather than a literal, and asSubclass throws at once
		// if that class is not an Activity.
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("Showing: " + splash.getClass().getSimpleName());
		// Polls up to 200 rounds of 50 ms, about 10 s in all. The sleep gives background threads
		// real time, and idleFor moves the paused main looper's clock so delayed posts run.
		for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Drains tasks still queued at the current clock before reading the recorded start.
		shadowOf(getMainLooper()).idle();
		// If the splash never finished within the loop, this can be null and the lookup below
		// throws.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity shown = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println("Showing: " + shown.getClass().getSimpleName());
	}
}
