/*
 * Robolectric tests that launch AppActivity through the package's launch intent and then drive the
 * ad helpers kept as statics on MiAppApplication. Ad answers are posted to the main looper, so
 * every step that loads or shows an ad is followed by idle before the view tree, the log or the
 * scripts sent to the game are checked. Each test starts with MiAppApplication's statics cleared
 * and ends with the ads.inventory property removed; a changed inventory must be set before launch.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private AppActivity activity;

    /**
     * Statics outlive a single test, so every non-final static is reset: booleans to false, the
     * rest to null. A static of another primitive type or a private one would make field.set
     * throw, as setAccessible is never called.
     */
    @Before
    public void resetStatics() throws Exception {
        for (Field field : MiAppApplication.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.set(null, field.getType() == boolean.class ? false : null);
            }
        }
    }

    @After
    public void clearInventory() {
        System.clearProperty("ads.inventory");
    }

    private void launch() {
        Context context = RuntimeEnvironment.getApplication();
        // setup takes the activity through create, start, resume and visible, so onCreate has run,
        // but the SDK's posted answer waits for idle.
        activity = Robolectric.buildActivity(AppActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        idle();
    }

    private static void idle() {
        // One call is enough because it also runs tasks posted while idling: init success builds
        // the helpers, whose loads post their own answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the ad stand-in at a copy of the shipped inventory without the given ids, plus extra. */
    private static void useInventory(String extra, String... without) throws Exception {
        // Lines are dropped by prefix, so each id removes every key starting with it, including
        // its .title. The extra line comes last, and Properties keeps the last value of a repeated
        // key, so it overrides a shipped entry.
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/ads.properties"))) {
            if (Arrays.stream(without).noneMatch(line::startsWith)) {
                lines.add(line);
            }
        }
        lines.add(extra);
        Path copy = Files.createTempFile("ads", ".properties");
        Files.write(copy, lines);
        System.setProperty("ads.inventory", copy.toString());
    }

    private View find(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; hidden views are still
     * found, so callers check isShown themselves, and null means none is attached.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // Messages under the bridge's tag in logging order; tests compare whole lists, so any
        // extra script fails them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(msg));
    }

    @Test
    public void startInitsGameCenterAndBuildsEveryHelper() {
        launch();
        assertTrue(MiAppApplication.miSplashEnd);
        assertTrue(logged("Demo", "====Init success===="));
        assertEquals(activity, AppActivity.mGameMainActivity);
        for (Object helper : Arrays.asList(MiAppApplication.mineAdSplash, MiAppApplication.mineAdVideo, MiAppApplication.mineAdIntertitial,
                MiAppApplication.mineAdIntertitial1, MiAppApplication.mineAdFeed, MiAppApplication.mineAdFeed1, MiAppApplication.mineAdFeed2,
                MiAppApplication.mineAdFeed3, MiAppApplication.mineAdFeed4, MiAppApplication.mineAdBanner, MiAppApplication.mineAdTemplate)) {
            assertNotNull(helper);
        }
    }

    @Test
    public void splashIsShownInItsContainer() {
        launch();
        View splash = find("Splash");
        assertTrue(splash.isShown());
        // The container's own width is checked, so the splash covers the layout's full width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ((View) splash.getParent()).getLayoutParams().width);
    }

    @Test
    public void bannerShowsOnlyWhenAskedThenHidesAndReshows() {
        launch();
        // Nothing is shown before loadBanner. loadBanner(10, 20, 600) gives left margin 10, top
        // margin 20 and width 600; the height of 90 is not among the arguments.
        assertNull(find("Banner"));
        MiAppApplication.mineAdBanner.loadBanner(10, 20, 600);
        idle();
        View box = (View) find("Banner").getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) box.getLayoutParams();
        assertEquals(600, params.width);
        assertEquals(90, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertTrue(box.isShown());
        MiAppApplication.mineAdBanner.hideBanner();
        assertFalse(box.isShown());
        MiAppApplication.mineAdBanner.reshowBanner();
        assertTrue(box.isShown());
        idle();
        // After idle lets layout run, the box sits at 30, 40.
        MiAppApplication.mineAdBanner.reshowBanner(30, 40);
        idle();
        assertEquals(30, box.getLeft());
        assertEquals(40, box.getTop());
    }

    @Test
    public void interstitialShowsAtOnceOrWhenAsked() {
        launch();
        // With 0 the ad shows as soon as it loads; with 1, below, it only loads and waits for
        // showInterstitialAd.
        MiAppApplication.mineAdIntertitial.requestInterstitialAd(0);
        idle();
        assertTrue(find("Interstitial").isShown());
        // The shown ad is cleared, so a second show has nothing to show.
        MiAppApplication.mineAdIntertitial.showInterstitialAd();
        MiAppApplication.mineAdIntertitial1.requestInterstitialAd(1);
        idle();
        assertNull(find("Landscape interstitial"));
        MiAppApplication.mineAdIntertitial1.showInterstitialAd();
        assertTrue(find("Landscape interstitial").isShown());
    }

    @Test
    public void feedReportsItsAdAndHidesOnClick() {
        launch();
        MiAppApplication.mineAdFeed.requestAd(5, 6, 300, 150, 0);
        idle();
        // The single script carries title, description, image URL and brand in that order; the
        // first requestAd argument, 5, becomes the box's left margin.
        assertEquals(Arrays.asList("g_jsbCallBack.feedCallBack('Big feed','Native ad','https://ads.example/feed-big.png','Example');"), scripts());
        View ad = find("Big feed");
        assertTrue(ad.isShown());
        assertEquals(5, ((ViewGroup.MarginLayoutParams) ((View) ad.getParent()).getLayoutParams()).leftMargin);
        MiAppApplication.mineAdFeed.notifyAdClicked();
        assertFalse(ad.isShown());
    }

    @Test
    public void templateShowsAtTheBottomAndHides() {
        launch();
        MiAppApplication.mineAdTemplate.requestAd(0);
        idle();
        View box = (View) find("Template").getParent();
        assertTrue(box.isShown());
        // Width 1280 is not passed in by the test.
        assertEquals(1280, box.getLayoutParams().width);
        // Unlike the banner, hiding also removes the placeholder, and a later showAd puts nothing
        // back.
        MiAppApplication.mineAdTemplate.hideTemplateBanner();
        assertFalse(box.isShown());
        assertNull(find("Template"));
        MiAppApplication.mineAdTemplate.showAd();
        assertNull(find("Template"));
    }

    @Test
    public void rewardVideoIsPreloaded() {
        launch();
        assertTrue(logged(MIRewardVideo.TAG, "=====setad====="));
    }

    @Test
    public void failedMediationInitBuildsNoHelper() {
        // An unreadable inventory makes init fail, so the helpers keep the null that resetStatics
        // gave them.
        System.setProperty("ads.inventory", "no-such-inventory.properties");
        launch();
        assertTrue(logged(MiAppApplication.TAG, "mediation config init failed"));
        assertNull(MiAppApplication.mineAdSplash);
        assertNull(MiAppApplication.mineAdBanner);
        assertNull(MiAppApplication.mineAdTemplate);
    }

    @Test
    public void missingAdsReachTheirErrorPaths() throws Exception {
        // Removes these positions before launch, since the startup preloads read the inventory.
        useInventory("", "YOUR_FEED_BIG_POS_ID", "YOUR_REWARD_VIDEO_AD_TAG_ID", "YOUR_BANNER_AD_TAG_ID", "YOUR_TEMPLATE_AD_3");
        launch();
        // Preloads fail silently towards the script, except the template's.
        assertEquals(Arrays.asList("g_jsbCallBack.erroCallBack('1001');"), scripts());
        assertTrue(logged(MIRewardVideo.TAG, "=====videoerr=1===="));
        // This feed request fails and adds erroCallBack('1002') after the template's '1001'.
        MiAppApplication.mineAdFeed1.requestAd(0, 0, 10, 10, 0);
        idle();
        assertEquals(Arrays.asList("g_jsbCallBack.erroCallBack('1001');", "g_jsbCallBack.erroCallBack('1002');"), scripts());
        // With no banner loaded, reshowBanner(x, y) leaves the box where it was.
        FrameLayout layout = (FrameLayout) find("Splash").getParent().getParent();
        // Records the left margin of each child of the layout holding the splash container, so
        // reshowBanner(50, 60) can be shown to change none.
        List<Integer> margins = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            margins.add(((FrameLayout.LayoutParams) layout.getChildAt(i).getLayoutParams()).leftMargin);
        }
        MiAppApplication.mineAdBanner.reshowBanner(50, 60);
        for (int i = 0; i < layout.getChildCount(); i++) {
            assertEquals(margins.get(i).intValue(), ((FrameLayout.LayoutParams) layout.getChildAt(i).getLayoutParams()).leftMargin);
        }
    }

    @Test
    public void adTextIsEscapedForTheScript() throws Exception {
        // The Java literal writes It's a \\ slash\nline to the file; Properties decodes that into
        // a quote, one backslash and a newline, and the expected script escapes them back as \',
        // \\ and \n.
        useInventory("YOUR_FEED_BIG_POS_ID.title=It's a \\\\ slash\\nline");
        launch();
        MiAppApplication.mineAdFeed.requestAd(0, 0, 10, 10, 0);
        idle();
        assertTrue(scripts().get(0).startsWith("g_jsbCallBack.feedCallBack('It\\'s a \\\\ slash\\nline','"));
    }
}
