/*
 * Tests the Charities page, the Gift Ideas list, the home banner slider and their behaviour
 * offline. Each test runs against the fake web service, started with that test's JSON data. The
 * data is written with single quotes. Every picture it names is the same 40 by 30 red PNG that the
 * service serves, so a loaded image can be recognised by its width or colour. A null menu name
 * opens the home screen with the banners.
 */
package com.pelvaro.app;

import static com.pelvaro.app.Services.assertNetworkMessageStays;
import static com.pelvaro.app.Services.open;
import static com.pelvaro.app.Services.snackbar;
import static com.pelvaro.app.Services.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvaro.app.view.activity.MainActivity;
import com.pelvaro.app.view.adapter.GiftIdeasAdapter;
import com.pelvaro.app.view.widget.CustomProgressbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharityAndGiftsTest {
    @Rule
    public Services.WebService service = new Services.WebService();

    /**
     * The picture is written before the service starts; mkdirs creates the images directory, which
     * may not exist yet.
     */
    private MainActivity openScreen(String menuName, String data) throws Exception {
        File images = service.images();
        images.mkdirs();
        BufferedImage red = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = red.createGraphics();
        graphics.setColor(java.awt.Color.RED);
        graphics.fillRect(0, 0, 40, 30);
        ImageIO.write(red, "png", new File(images, "pic.png"));
        service.start(data);
        return open(menuName);
    }

    @Test
    public void charitiesShowsTheHtmlPageWithItsImages() throws Exception {
        MainActivity main = openScreen("Charities",
                "{'charities':'<h2>Food bank</h2><p>Give tins <img src=\\'http://localhost:8089/images/pic.png\\'></p>'}");
        TextView content = main.findViewById(R.id.text_content);
        // The HTML is rendered as styled text, so the heading tag is gone and its words come
        // first.
        waitFor(() -> content.getText().toString().startsWith("Food bank"));
        ImageSpan image = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0];
        // The span's drawable reaches a width of 40, the served picture's width, only once that
        // image is in place.
        waitFor(() -> image.getDrawable().getBounds().width() == 40);
    }

    @Test
    public void giftIdeasListsCardsThatOpenTheirLinks() throws Exception {
        // Three ideas: one with a picture, one with an empty image field, and one without a
        // heading.
        MainActivity main = openScreen("Gift Ideas", "{'gift_ideas':["
                + "{'h2':'Scarf','image':'http://localhost:8089/images/pic.png','image_url':'','anchor_link':'gifts.example/scarf'},"
                + "{'h2':'Games','image':'','image_url':'','anchor_link':'gifts.example/games'},"
                + "{'image':'','image_url':'','anchor_link':'gifts.example/socks'}]}");
        RecyclerView list = main.findViewById(R.id.content_frame).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // Measuring and laying out at 2000 pixels tall makes the list create a card for each of
        // the three items.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getChildCount());
        assertEquals("Scarf", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Games", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        ImageView picture = list.getChildAt(0).findViewById(R.id.thumbnail);
        ImageView placeholder = list.getChildAt(1).findViewById(R.id.thumbnail);
        // The first pixel of the no_image drawable is what a card without a picture should show.
        int noImage = BitmapFactory.decodeResource(main.getResources(), R.drawable.no_image).getPixel(0, 0);
        waitFor(() -> pixel(picture) == Color.RED);
        waitFor(() -> pixel(placeholder) == noImage);

        list.getChildAt(1).findViewById(R.id.lyt_list).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://gifts.example/games", browser.getDataString());

        // A recycled card takes the heading, or its absence, and the look of the item it shows.
        GiftIdeasAdapter adapter = (GiftIdeasAdapter) list.getAdapter();
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        float size = title.getTextSize();
        int color = title.getCurrentTextColor();
        GiftIdeasAdapter.MyViewHolder card = (GiftIdeasAdapter.MyViewHolder) list.getChildViewHolder(list.getChildAt(0));
        // Item 2 has no heading, so the card that showed Scarf must end with empty text. Binding
        // item 1 again must bring back its text with the same size and colour.
        adapter.onBindViewHolder(card, 2);
        assertEquals("", title.getText().toString());
        adapter.onBindViewHolder(card, 1);
        assertEquals("Games", title.getText().toString());
        assertEquals(size, title.getTextSize(), 0);
        assertEquals(color, title.getCurrentTextColor());
    }

    /**
     * Answers 0 while the view holds no bitmap, so the waits above keep polling until a picture is
     * set.
     */
    private static int pixel(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5) : 0;
    }

    @Test
    public void bannerOpensItsLinkAndTheSliderMovesOn() throws Exception {
        // Two banners whose pictures come from image_url, shown on the home screen.
        MainActivity main = openScreen(null, "{'banners':["
                + "{'h2':'Sale','image':'','image_url':'http://localhost:8089/images/pic.png','anchor_link':'shop.example/sale'},"
                + "{'h2':'Fair','image':'','image_url':'http://localhost:8089/images/pic.png','anchor_link':'shop.example/fair'}]}");
        ViewPager slider = main.findViewById(R.id.viewPager);
        waitFor(() -> slider.getAdapter() != null && slider.getChildCount() > 0);
        // The last attached child is taken; the expected link shows it is the first banner's page.
        View page = slider.getChildAt(slider.getChildCount() - 1);
        page.findViewById(R.id.layout_img).performClick();
        assertEquals("https://shop.example/sale", shadowOf(main).getNextStartedActivity().getDataString());
        // The slider moves to the second banner by itself, with no swipe.
        waitFor(() -> slider.getCurrentItem() == 1);
    }

    @Test
    public void withoutNetworkBothScreensShowTheMessageAndNoProgress() throws Exception {
        // The connection is cut before any screen is opened, so each one must start without the
        // network.
        Services.disconnect();
        for (String screen : new String[]{"Charities", "Gift Ideas"}) {
            MainActivity main = open(screen);
            assertNetworkMessageStays(main);
        }
        open(null);
        // No request was sent, so no progress wheel waits for an answer.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof CustomProgressbar && dialog.isShowing()));
    }
}
