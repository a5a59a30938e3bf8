/*
 * Tests the favourite address dialog shown over the main activity, with a mock server in place of
 * the address completion service. The first test clicks the address field and waits for the search
 * list. It then types a query, waits for the one canned suggestion, clicks it and checks that it
 * fills the address field. The second test opens the dialog on a bookmark, dismisses it, reopens
 * it on another bookmark and checks that the old name is gone. Between checks, frame advances the
 * looper and draws the window so that view animations move on.
 */
package com.lansavo.ratp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.MainActivity;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The favourite address dialog (Favoris' "Ajouter une adresse", the home and work slots): its address field opens the
 * address search, whose text the address service completes (OnYourMap f=gac); a suggestion picked is the address.
 */
@RunWith(OlderAppTestRunner.class)
public class BookmarkEditDialogTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Paths of completion requests, in order, recorded on the server's thread.
     */
    private final List<String> asked = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only completion requests (f=gac) are answered and recorded; any other path gets
                // 404.
                if (!request.getPath().contains("f=gac")) return new MockResponse().setResponseCode(404);
                asked.add(request.getPath());
                // One suggestion with coordinates; its text is what the list row, and later the
                // address field, must show.
                return new MockResponse().setHeader("Content-Type", "text/xml").setBody(
                        "<autocompletion><suggest type=\"3\" x=\"2.3601\" y=\"48.8602\">12 Rue des Lilas</suggest></autocompletion>");
            }
        });
        server.start(URI.create(System.getProperty("backend.url")).getPort());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    @Test
    public void theAddressFieldOpensTheSearchAndAPickedSuggestionIsTheAddress() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BookmarkEditDialog dialog = new BookmarkEditDialog(home, home.getSupportLoaderManager(), new BookmarkEditDialogListener() {
            @Override
            public void onBookmarkCreated(Bookmark bookmark, int type, LatLng location) {
            }

            @Override
            public void onBookmarkUpdated(Bookmark bookmark, int type, LatLng oldBookmarkLocation) {
            }
        });
        dialog.open(DatabaseManager.getInstance(home).createBookmark(true, false), true);
        EditText address = dialog.findViewById(R.id.editTextAddress);

        // Clicking the address field switches the dialog to its search view; the name section must
        // be hidden once the list shows.
        address.performClick();
        View list = dialog.findViewById(R.id.viewList);
        // Waits up to 50 frames for the search list to become visible.
        for (int i = 0; i < 50 && list.getVisibility() != View.VISIBLE; i++) frame(dialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.viewName).getVisibility());

        ((SearchView) dialog.findViewById(R.id.searchAddress)).setQuery("Lilas", false); // as typed
        ListView suggestions = dialog.findViewById(R.id.listview);
        // Waits up to 100 frames for the mock server's suggestion to reach the list's adapter.
        for (int i = 0; i < 100 && suggestions.getCount() == 0; i++) frame(dialog);
        // The recorded path must carry the typed Lilas in lower case, as comp=lilas.
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("comp=lilas"));
        // Builds the first row straight from the adapter to read the text it shows.
        View row = suggestions.getAdapter().getView(0, null, suggestions);
        assertEquals("12 Rue des Lilas", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Clicks the first row with its adapter id, then waits up to 50 frames for the name
        // section to show again before checking the address.
        suggestions.performItemClick(row, 0, suggestions.getItemIdAtPosition(0));
        for (int i = 0; i < 50 && dialog.findViewById(R.id.viewName).getVisibility() != View.VISIBLE; i++) frame(dialog);
        assertEquals("12 Rue des Lilas", address.getText().toString());
    }

    @Test
    public void creatingABookmarkAfterEditingAnotherDoesNotKeepItsName() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BookmarkEditDialog dialog = new BookmarkEditDialog(home, home.getSupportLoaderManager(), null);
        // First open, with false: a bookmark with id 3 and the name Chez Paul.
        dialog.open(new Bookmark(3, Bookmark.BookmarkType.ADDRESS, "12 Rue des Lilas", "Chez Paul", false, false, false, 1, null), false);
        dialog.dismiss();

        // Favoris' "add to favourites" on a search of the history
        dialog.open(new Bookmark(0, Bookmark.BookmarkType.ADDRESS, "3 Rue de Rivoli", "Rivoli", false, false, false, 2, null), true);
        // Reopening the same dialog instance, with true and another bookmark, must not leave the
        // earlier name in the name field.
        assertNotEquals("Chez Paul", ((EditText) dialog.findViewById(R.id.editTextName)).getText().toString());
    }

    /** A frame of the phone: the looper runs 100 ms and the dialog's window draws (its views' animations move on). */
    private static void frame(BookmarkEditDialog dialog) throws InterruptedException {
        // idleFor moves the main looper's clock on by 100 ms and runs everything due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View decor = dialog.getWindow().getDecorView();
        // Width and height are raised to at least 1, because createBitmap rejects a zero size
        // while the window has none yet.
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
        // A short real sleep gives other threads, such as the mock server's reply, time to move
        // on.
        Thread.sleep(20);
    }
}
