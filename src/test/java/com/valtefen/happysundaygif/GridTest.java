/*
 * Robolectric tests for the GIF grid, plus helpers that DetailTest builds on. The helpers create a
 * set-up GridShapeActivity, replay a cell tap and turn the recorded intent into a live
 * DetailActivity, and unwrap Glide's cross-fade. The tests check that the grid lists the assets
 * under aks, that each cell ends up showing a GIF, and that a tapped position becomes the pager's
 * current page.
 */
package com.valtefen.happysundaygif;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8-9: the grid of GIFs. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {
	static GridShapeActivity grid() {
		return Robolectric.buildActivity(GridShapeActivity.class).setup().get();
	}

	/** Opens the detail screen as a tap on grid cell i does. */
	static DetailActivity openDetail(int i) {
		GridShapeActivity grid = grid();
		GridView gridView = grid.findViewById(R.id.gridView1);
		// No view is passed, and the position doubles as the item id, e.g. cell 2 is clicked as
		// position 2 and id 2.
		gridView.performItemClick(null, i, i);
		Intent started = shadowOf(grid).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		// The grid must finish itself when it opens the detail screen.
		assertTrue(grid.isFinishing());
		// Building from the recorded intent carries its extras, so the detail screen sees the same
		// starting page a real tap would give.
		return Robolectric.buildActivity(DetailActivity.class, started).setup().get();
	}

	static Drawable shown(ImageView cell) {
		Drawable drawable = cell.getDrawable();
		// A cross-fade wraps placeholder and result in a TransitionDrawable whose layer 1 is the
		// incoming image. A drawable set straight from cache is returned as is.
		return drawable instanceof TransitionDrawable ? ((TransitionDrawable) drawable).getDrawable(1) : drawable;
	}

	@Test
	public void listsEveryAssetGifWithFontAndBackReturnsToMain() throws Exception {
		GridShapeActivity grid = grid();
		GridView gridView = grid.findViewById(R.id.gridView1);
		String[] names = grid.getAssets().list("aks");
		// The count 3 pins the number of GIFs shipped under aks, so adding an asset means changing
		// this value.
		assertEquals(3, gridView.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals("aks/" + names[i], gridView.getItemAtPosition(i));
		}
		// Idling runs the pending layout so the GridView creates its child views, and the count
		// check below depends on it.
		shadowOf(getMainLooper()).idle();
		assertEquals(names.length, gridView.getChildCount());
		// Glide decodes each cell's GIF off the main thread and cross-fades it in over the placeholder,
		// or sets it at once from its memory cache.
		for (int i = 0; i < names.length; i++) {
			ImageView cell = gridView.getChildAt(i).findViewById(R.id.grid_item);
			// Each cell gets up to 100 rounds of 50 ms of real and looper time for its background
			// decode to post back.
			for (int wait = 0; wait < 100 && !(shown(cell) instanceof GifDrawable); wait++) {
				Thread.sleep(50);
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
			}
			assertTrue(shown(cell) instanceof GifDrawable);
		}
		// assertSame requires that the label use the activity's one loaded typeface object, not an
		// equal copy.
		assertSame(grid.typeface, ((TextView) grid.findViewById(R.id.textView11)).getTypeface());
		assertEquals(View.GONE, grid.findViewById(R.id.textView2).getVisibility());

		grid.findViewById(R.id.back_main).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		assertTrue(grid.isFinishing());
	}

	@Test
	public void tappedCellOpensDetailOnThatPage() {
		// Pages 0 and 2 are the first and last of the three assets, which covers both ends of the
		// pager.
		int[] pages = {0, 2};
		int[] shown = new int[2];
		for (int n = 0; n < pages.length; n++) {
			ViewPager pager = openDetail(pages[n]).findViewById(R.id.pager);
			shown[n] = pager.getCurrentItem();
		}
		assertArrayEquals(pages, shown);
	}
}
