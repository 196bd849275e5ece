/*
 * Exercises the picture step of the Advertise form. Tapping the product image opens a dialog: item
 * 1 picks from the gallery, and item 0 answers with a thumbnail bitmap, as a camera does. A picked
 * picture is shown in the form and stored by the fake web service. The URL of the stored copy ends
 * up in the mailed form, and its pixels are compared with the original. The getBitmap shadow lets
 * the real picture file be decoded, so sizes and pixels can be checked. Without the storage
 * permission, the gallery choice only asks for it.
 */
package com.pelvaro.app;

import static com.pelvaro.app.FormsTest.fillAdvert;
import static com.pelvaro.app.Services.click;
import static com.pelvaro.app.Services.open;
import static com.pelvaro.app.Services.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.icegreen.greenmail.util.GreenMail;
import com.pelvaro.app.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AdvertiseUploadTest.FrameworkGetBitmap.class)
public class AdvertiseUploadTest {

    /**
     * Robolectric answers MediaStore's getBitmap with a blank bitmap; this runs Android's own code,
     * which decodes the picture at the URI.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class FrameworkGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // The @Direct reflector call reaches the framework method itself and skips this
            // shadow, so the shadow does not call itself again.
            return reflector(MediaReflector.class).getBitmap(resolver, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }

    @Rule
    public Services.WebService service = new Services.WebService();

    /**
     * Idling the main looper lets the dialog click run and start its activity or permission
     * request before the caller inspects it.
     */
    private static void choose(MainActivity main, int option) {
        click(main.findViewById(R.id.img_product));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedImageIsStoredAndItsUrlIsMailed() throws Exception {
        service.start("{}");
        GreenMail greenMail = Services.startMail();
        try {
            // With the permission granted, the gallery choice launches a chooser at once instead
            // of asking.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // A 30 by 20 picture whose left 15 columns are blue while the rest stay black; PNG
            // keeps every pixel for the exact comparison below.
            BufferedImage picture = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = picture.createGraphics();
            graphics.setColor(java.awt.Color.BLUE);
            graphics.fillRect(0, 0, 15, 20);
            File picked = service.newFile("picked.png");
            ImageIO.write(picture, "png", picked);

            MainActivity main = open("Advertise");
            choose(main, 1);
            ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
            // The gallery answers with the picked file's URI; a shown bitmap 30 wide proves the
            // real file was decoded.
            shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            ImageView product = main.findViewById(R.id.img_product);
            assertEquals(30, ((BitmapDrawable) product.getDrawable()).getBitmap().getWidth());
            // list() is null while the images directory does not exist, so this waits until the
            // first upload is written.
            waitFor(() -> service.images().list() != null);
            // A pick that brings back no picture keeps the one chosen before.
            choose(main, 1);
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            assertEquals(30, ((BitmapDrawable) product.getDrawable()).getBitmap().getWidth());

            fillAdvert(main);
            click(main.findViewById(R.id.btn_submit));
            // Submitting the filled form sends one mail; group 1 of the pattern is the full
            // address of the stored picture.
            waitFor(() -> greenMail.getReceivedMessages().length == 1);
            String body = greenMail.getReceivedMessages()[0].getContent().toString();
            Matcher url = Pattern.compile("Image Url : (http://localhost:8089/images/(\\S+))").matcher(body);
            assertTrue(body, url.find());
            // Fetches the stored picture from the service and checks all 600 pixels against the
            // original.
            BufferedImage storedPicture = ImageIO.read(new java.net.URL(url.group(1)));
            for (int x = 0; x < 30; x++) {
                for (int y = 0; y < 20; y++) {
                    assertEquals(picture.getRGB(x, y), storedPicture.getRGB(x, y));
                }
            }

            // Item 0's result carries a 12 by 8 green thumbnail in the data extra; a second stored
            // file shows that it was uploaded too.
            choose(main, 0);
            ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
            Bitmap thumbnail = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
            thumbnail.eraseColor(Color.GREEN);
            shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
            waitFor(() -> service.images().list().length == 2);
        } finally {
            // Stopping the mail server even after a failure frees it for the next test.
            greenMail.stop();
        }
    }

    @Test
    public void withoutStoragePermissionItIsAskedForAndNothingLaunched() throws Exception {
        MainActivity main = open("Advertise");
        choose(main, 1);
        // With no permission granted, choosing the gallery first requests permission to read
        // storage.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Only the permission request is launched, no gallery.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
