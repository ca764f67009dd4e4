/*
 * Walks the media screens through AppRunner: the album list that switches between photo and video
 * albums, opening an album with its id extra, the photo grid and the full-size gallery, and the
 * video list. Titles are read from item views the adapter builds fresh, so they reflect its data
 * rather than what is drawn.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.ImageView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The media, album photos and album videos jobs, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	/**
	 * Title of album N in the media list.
	 */
	String album(AppRunner app, int item) {
		return app.text(R.id.displayphotoOrVideo, item, R.id.thumbTitle);
	}

	@Test
	public void photoAlbumsFirstThenVideosAndBackAndATapOpensTheAlbum() throws Exception {
		AppRunner app = new AppRunner("lang_EN", "media");
		assertEquals("Group stage", album(app, 0));
		// Video albums replace the photo albums in the same list, and the header image switches to
		// the video title.
		app.tap("VideoAlbum");
		assertEquals("Goals", album(app, 0));
		assertEquals("Interviews", album(app, 1));
		ImageView title = app.current().findViewById(R.id.photoOrVideoMediaTitle);
		assertEquals(R.drawable.video_gallery_top_title,
				shadowOf(title.getDrawable()).getCreatedFromResId());
		app.tap("displayphotoOrVideo:1");
		assertEquals(GetAlbumVideoActivity.class, app.current().getClass());
		assertEquals("4", app.current().getIntent().getStringExtra("catVideoId"));

		app.tap("back");
		app.tap("PhotosAlbum");
		assertEquals("The fans", album(app, 1));
		app.tap("displayphotoOrVideo:1");
		assertEquals(GetAlbumPhotosActivity.class, app.current().getClass());
		assertEquals("2", app.current().getIntent().getStringExtra("catImageId"));
	}

	@Test
	public void anEmptyVideoAlbumListLeavesThePhotoAlbumsToTap() throws Exception {
		AppRunner app = new AppRunner("lang_EN", "media");
		// With empty data the video request yields no albums, so the list still holds the photo
		// albums and item 1 opens a photo album.
		app.tapWithData(AppRunner.EMPTY_LEAGUE, "VideoAlbum");
		app.tap("displayphotoOrVideo:1");
		assertEquals(GetAlbumPhotosActivity.class, app.current().getClass());
		assertEquals("2", app.current().getIntent().getStringExtra("catImageId"));
	}

	@Test
	public void photosOpenTheGalleryAtTheTappedOneAndBackReloadsTheGrid() throws Exception {
		AppRunner app = new AppRunner("lang_AR", "media");
		app.tap("displayphotoOrVideo:0");
		assertEquals("هدف النسور", app.text(R.id.displayAlbumPhoto, 1, R.id.thumbTitle));
		AdapterView<?> grid = app.current().findViewById(R.id.displayAlbumPhoto);
		// Keeps the grid's adapter to show that returning from the gallery installs a new one.
		Object shown = grid.getAdapter();

		app.tap("displayAlbumPhoto:2");
		assertEquals(CatPhotosGalleryActivity.class, app.current().getClass());
		AdapterView<?> gallery = app.current().findViewById(R.id.photoGallery);
		// The gallery holds the album's three photos and starts at the tapped one.
		assertEquals(3, gallery.getAdapter().getCount());
		assertEquals(2, gallery.getSelectedItemPosition());

		app.tap("back");
		assertEquals(GetAlbumPhotosActivity.class, app.current().getClass());
		assertNotSame(shown, grid.getAdapter());
	}

	@Test
	public void onlyAYoutubeVideoOpensItsIframeSource() throws Exception {
		AppRunner app = new AppRunner("lang_EN", "media");
		app.tap("VideoAlbum");
		app.tap("displayphotoOrVideo:0");
		assertEquals("The final's goal", app.text(R.id.displayAlbumVideos, 1, R.id.thumbTitle));
		app.tap("displayAlbumVideos:1");
		// Item 1 is not a YouTube iframe, so nothing opens outside.
		assertNull(app.outsideLink);
		app.tap("displayAlbumVideos:0");
		assertEquals("http://www.youtube.com/embed/futsal-goals", app.outsideLink);
	}

	@Test
	public void aLinkWithoutSourceIsOpenedAsItIs() throws Exception {
		// Calls the private extractor by reflection on an activity that was never started. Text
		// with no iframe source comes back unchanged.
		Method source = GetAlbumVideoActivity.class.getDeclaredMethod("GetYoutubeURLFromIFrame",
				String.class);
		source.setAccessible(true);
		assertEquals("http://youtu.be/abc",
				source.invoke(new GetAlbumVideoActivity(), "http://youtu.be/abc"));
	}
}
