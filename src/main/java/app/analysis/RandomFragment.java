/*
 * Keeps two lists of numbered ball bitmaps and cycles the ball views through them: the regular
 * list is indexed by number minus one, the special list by the number itself. addAnimations,
 * through setupBall, gives each of the seven views a looping animation and records it in
 * animations and ballViews. toggleAnimation(false) stops and empties both lists, then writes a
 * fresh sorted draw into the views. resetBalls chains these two steps, so every call leaves a new
 * still draw on screen. The lookups need rootLayout and binding from onCreateView and the activity
 * from onAttach, so drawing works only between onViewCreated and onDestroyView.
 */
package app.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.BallDrawables;
import com.google.android.gms.internal.ads.t1_2;

import com.google.android.gms.internal.ads.AppState;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import adtasks.NativeAdTask;
import databinding.FragmentRandomBinding;
import logging.DebugLog;
import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;
import tasks.PostTask;

/**
 * Screen that draws six distinct numbers from 1 to 49 plus one extra ball. The numbers are shown
 * as bitmap balls that cycle while the toggle is on. onViewCreated builds the ball bitmaps and the
 * ad views, and onDestroyView and onDestroy release them.
 */
public class RandomFragment extends Fragment {

    /**
     * Read once per instance from AppState.F; gates every log call in this class.
     */
    public final boolean DEBUG = AppState.F;
    /**
     * Passed to setImageResource whenever a ball view is cleared.
     */
    public static final int ZERO_VALUE = 0;
    public RelativeLayout rootLayout;
    public FragmentRandomBinding binding;
    /**
     * Holds the activity from requireActivity(); used as the AdView context and for the package
     * name in view lookups.
     */
    public androidx.fragment.app.FragmentActivity fragmentManager;
    /**
     * Side length in pixels of each ball view, set in onViewCreated and used for the square layout
     * params in toggleAnimation.
     */
    public int ballSize;
    /**
     * Views that currently carry an animation background; setupBall adds to it and the stop branch
     * of toggleAnimation empties it.
     */
    public final ArrayList<ImageView> ballViews = new ArrayList<>();
    /**
     * Fifty bitmaps for the seventh ball, where the index equals the number shown (00 to 49);
     * built once per fragment instance.
     */
    public final ArrayList<BitmapDrawable> specialBallDrawables = new ArrayList<>();
    public MyApp app;
    public SharedPreferences prefs;
    /**
     * True while the toggle has animations running; resetBalls unchecks the toggle when it finds
     * this set.
     */
    public boolean running = false;
    /**
     * The list resetBalls fills through addAnimations and then hands to toggleAnimation to stop
     * and empty.
     */
    public final ArrayList<AnimationDrawable> animations = new ArrayList<>();
    public AdView adView;
    /**
     * Forty-nine bitmaps, where index i holds the ball for number i + 1; rebuilt on every
     * onViewCreated.
     */
    public final ArrayList<BitmapDrawable> ballDrawables = new ArrayList<>();
    public NativeAd nativeAd;
    /**
     * Text size for the ball numbers; a negative value makes createBallDrawable use half the
     * smaller bitmap side.
     */
    public int ballFontSize;
    public ViewGroup container;

    /**
     * Caches the application and its preferences. onViewCreated reads ad IDs from prefs, so this must run
     * before it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DEBUG) {
            Log.d("g9.p0", "onCreate");
        }
        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d("g9.p0", "onCreateView");
        }
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        View view = inflater.inflate(R.layout.fragment_random, container, false);
        // Bind the required views, remembering which one is missing
        int id = R.id.ad_view_container;
        // Each check first stores the ID it is about to test, so when a lookup comes back null, id
        // names that view. If imDrawBall3 is absent, for example, the exception message ends with
        // imDrawBall3's resource name.
        FrameLayout adViewContainer = (FrameLayout) t1_2.d(view, R.id.ad_view_container);
        if (adViewContainer != null) {
            id = R.id.btnToggle;
            ToggleButton btnToggle = (ToggleButton) t1_2.d(view, R.id.btnToggle);
            if (btnToggle != null) {
                id = R.id.imDrawBall1;
                // Balls 1 to 6, the scroll view and the two text views are only checked for
                // presence. The binding keeps only the root, both ad containers, the toggle, the
                // seventh ball and the refresh layout.
                if (t1_2.d(view, R.id.imDrawBall1) != null) {
                    id = R.id.imDrawBall2;
                    if (t1_2.d(view, R.id.imDrawBall2) != null) {
                        id = R.id.imDrawBall3;
                        if (t1_2.d(view, R.id.imDrawBall3) != null) {
                            id = R.id.imDrawBall4;
                            if (t1_2.d(view, R.id.imDrawBall4) != null) {
                                id = R.id.imDrawBall5;
                                if (t1_2.d(view, R.id.imDrawBall5) != null) {
                                    id = R.id.imDrawBall6;
                                    if (t1_2.d(view, R.id.imDrawBall6) != null) {
                                        id = R.id.imDrawBall7;
                                        ImageView imDrawBall7 = (ImageView) t1_2.d(view, R.id.imDrawBall7);
                                        if (imDrawBall7 != null) {
                                            id = R.id.nativeAd_view_container;
                                            FrameLayout nativeAdViewContainer = (FrameLayout) t1_2.d(view,
                                                    R.id.nativeAd_view_container);
                                            if (nativeAdViewContainer != null) {
                                                id = R.id.refreshLayout;
                                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) t1_2.d(view,
                                                        R.id.refreshLayout);
                                                if (refreshLayout != null) {
                                                    id = R.id.scrollView1;
                                                    if (t1_2.d(view, R.id.scrollView1) != null) {
                                                        id = R.id.textView1;
                                                        if (t1_2.d(view, R.id.textView1) != null) {
                                                            id = R.id.textView2;
                                                            if (t1_2.d(view, R.id.textView2) != null) {
                                                                id = R.id.tvNotices;
                                                                if (t1_2.d(view, R.id.tvNotices) != null) {
                                                                    RelativeLayout root = (RelativeLayout) view;
                                                                    binding = new FragmentRandomBinding(root,
                                                                            adViewContainer, btnToggle, imDrawBall7,
                                                                            nativeAdViewContainer, refreshLayout);
                                                                    // rootLayout outlives the binding: onDestroyView
                                                                    // drops the binding, but only onDestroy clears
                                                                    // rootLayout.
                                                                    rootLayout = root;
                                                                    this.container = container;
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; id still holds the ID of the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (DEBUG) {
            Log.d("g9.p0", "onDestroy");
        }
        // Released here rather than in onDestroyView, so the banner and native ad objects outlast
        // a view teardown. onViewCreated calls a() on any surviving banner before it creates a new
        // one.
        if (adView != null) {
            adView.a();
            adView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (rootLayout != null) {
            rootLayout = null;
        }
    }

    /**
     * Empties both ad containers and drops the binding. After this, resetBalls returns early and onViewCreated
     * skips its binding work until a new binding exists.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (DEBUG) {
            Log.d("g9.p0", "onDestroyView");
        }

        if (adView != null) {
            // Removes the banner's child views; the AdView object itself lives on until onDestroy
            // or the next onViewCreated.
            adView.removeAllViews();
        }

        if (binding != null) {
            binding.adViewContainer.removeAllViews();
            binding.nativeAdViewContainer.removeAllViews();
            binding = null;
        }
    }

    /**
     * Clears the reference stored by onAttach. toggleAnimation needs it for the package name, so no draw
     * may run after this.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (DEBUG) {
            Log.d("g9.p0", "onDetach");
        }
        fragmentManager = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (DEBUG) {
            Log.d("g9.p0", "onPause");
        }
        //Pause the ad view accordingly
        if (adView != null) {
            adView.c();
        }
    }

    /**
     * Re-enables input on AppState.I on every call, and resumes the banner.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (DEBUG) {
            Log.d("g9.p0", "onResume");
        }
        if (AppState.I != null) {
            AppState.I.setUserInputEnabled(true);
        }
        //Resume the ad view accordingly
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d("g9.p0", "onViewCreated");
        }

        // Wiring is skipped when onCreateView produced no binding. The toggle is unchecked before
        // its listener is attached, so this reset is not reported to CheckedChangeListener.
        if (binding != null) {
            RefreshListener prepareRefreshListener = new RefreshListener(this);
            binding.refreshLayout.setOnRefreshListener(prepareRefreshListener);

            binding.btnToggle.setChecked(false);
            binding.btnToggle.setOnCheckedChangeListener(new CheckedChangeListener(this));
        }

        final UiHelper uiHelper = UiHelper.getInstance();

        // The ball size starts as a resource factor, is adjusted by UiHelper.adjustForSize and is
        // then turned into a pixel width by computeColumnWidth. The font size is a separate
        // dimension resource.
        int iDefaultBallSizeFactor = getResources().getInteger(R.integer.BallScaleFactor_Draw);
        int iBallSizeFactor = uiHelper.adjustForSize(iDefaultBallSizeFactor);

        int iBallSize = UiHelper.computeColumnWidth(iBallSizeFactor, true);
        ballSize = iBallSize;
        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);

        if (DEBUG) Log.d("g9.p0", "iDefaultBallSizeFactor" + iDefaultBallSizeFactor);
        if (DEBUG) Log.d("g9.p0", "iBallSizeFactor:" + iBallSizeFactor);
        if (DEBUG) Log.d("g9.p0", "iBallSize:" + iBallSize);

        // Cleared so a repeat onViewCreated does not append a second set and shift the indices;
        // after the loop the list has exactly 49 entries.
        if (!ballDrawables.isEmpty()) {
            ballDrawables.clear();
        }

        BallDrawables ballStyles = BallDrawables.a();
        int resId = ballStyles.b("A");
        // The loop runs from 1 to 49, so ballDrawables.get(n - 1) is the ball for number n.
        for (int i = 1; i <= 49; i++) {
            final String str = "00";
            // Left-pads to two digits by prefixing "00" and dropping as many characters as the
            // number has: 7 gives "007".substring(1) = "07", and 23 gives "0023".substring(2) =
            // "23".
            String result = (str + i)
                    .substring(Integer
                            .toString(i).length());

            BitmapDrawable d1 = createBallDrawable(result, resId);
            ballDrawables.add(d1);
        }

        // Unlike the regular list, this one survives view recreation and is built only when empty.
        // The loop starts at 0, so it holds 50 balls, 00 to 49.
        if (specialBallDrawables.isEmpty()) {
            int specId = ballStyles.b("SPEC");
            for (int i = 0; i <= 49; i++) {
                String str = "00";
                String result = (str + i)
                        .substring(Integer
                                .toString(i).length());
                BitmapDrawable d1 = createBallDrawable(result, specId);
                specialBallDrawables.add(d1);
            }
        }

        // Any earlier banner gets a() before it is replaced, because the fragment can outlive its
        // view and reach this point again with adView still set.
        if (binding != null) {
            // Destroy the ad view first
            if (adView != null) {
                adView.a();
            }

            // Create a new ad view
            adView = new AdView(fragmentManager);
            // The unit ID comes from preferences under the key named by R.string.random_id,
            // falling back to the resource default.
            String sBannerID = prefs.getString(
                    getString(R.string.random_id),
                    getString(R.string.AdMob_latest_ID));
            if (DEBUG) {
                DebugLog.log("sBannerID:random_id:", sBannerID, "g9.p0");
            }

            adView.setAdUnitId(sBannerID);

            // The rest of the banner setup goes to PostTask, which runs from the container's
            // message queue after this method returns.
            binding.adViewContainer.post(new PostTask(2, this));

            // A native ad is requested only when the "draw" preference is true (default false);
            // prefs and app.prefs are the same object, set in onCreate.
            boolean bDraw = app.prefs.getBoolean("draw", false);
            if (DEBUG) {
                Log.d("g9.p0", "nativeAdsSP:bDraw:" + bDraw);
            }
            if (bDraw) {
                String nativeRandom_id = prefs.getString(
                        getString(R.string.nativeRandom_id),
                        getString(R.string.AdMob_native_ID));
                binding.nativeAdViewContainer.post(new NativeAdTask(this, 1, nativeRandom_id));
            }
        }

        // Runs after both bitmap lists are filled, because the draw indexes into them; without a
        // binding it does nothing.
        resetBalls();
    }

    /**
     * With state true, appends seven new animations to anim and starts every animation in the
     * list. With false, stops them, clears the recorded views and both lists, and shows a new
     * draw: six sorted distinct numbers plus a seventh that differs from all six. The false branch
     * needs binding, rootLayout and the attached activity.
     */
    public final void toggleAnimation(boolean state, ArrayList<AnimationDrawable> anim) {
        if (state) {
            if (DEBUG) {
                Log.d("g9.p0", "start clicked");
            }
            // The start loops over the whole list, so animations left from an earlier start
            // without a stop are restarted as well.
            addAnimations(anim);
            for (AnimationDrawable a1 : anim) {
                a1.start();
            }
            running = true;
        } else {
            int nextNum;
            running = false;
            if (DEBUG) {
                Log.d("g9.p0", "stop clicked");
            }
            for (AnimationDrawable a1 : anim) {
                a1.stop();
            }

            // Clears the drawable, the image and the background, so no animation frame remains
            // under the new still image.
            for (ImageView img : ballViews) {
                img.setImageDrawable(null);
                img.setImageResource(ZERO_VALUE);
                img.setBackground(null);
            }
            // Stopped animations and cleared views are let go; the next start sets up seven new.
            anim.clear();
            ballViews.clear();

            // Rejection sampling: a repeat is drawn again, so six picks from 49 always end with
            // six different values.
            Random rng = new Random();
            ArrayList<Integer> balls = new ArrayList<>();
            // Generate 6 random balls
            for (int i = 0; i < 6; i++) {
                do {
                    nextNum = rng.nextInt(49) + 1;
                    // Continue until a unique number has been
                    // generated.
                } while (balls.contains(nextNum));

                // Add the random number to the list.
                balls.add(nextNum);
            }
            // Ascending order decides placement, so the smallest number goes in imDrawBall1.
            Collections.sort(balls);
            int space = (int) getResources().getDimension(R.dimen.BallSpacing);
            // Set ball margin
            ViewGroup.MarginLayoutParams mlp = new TableRow.LayoutParams(ballSize, ballSize);
            mlp.setMargins(space, 0, 0, 0);

            for (Integer c : balls) {
                // The position comes from indexOf, which is exact because the numbers are
                // distinct. For balls [3, 12, 19, 27, 35, 48], 3 lands in imDrawBall1 using
                // ballDrawables.get(2), the bitmap labelled 03.
                int id = getResources().getIdentifier("imDrawBall" + (balls.indexOf(c) + 1), "id",
                        fragmentManager.getPackageName());

                // The lookup goes through rootLayout, which stays set until onDestroy.
                ImageView ballView = (ImageView) rootLayout.findViewById(id);
                ballView.setAdjustViewBounds(true);
                ballView.setLayoutParams(mlp);

                ballView.setImageDrawable(ballDrawables.get(c - 1));
            }
            FragmentRandomBinding binding = this.binding;
            binding.imDrawBall7.setAdjustViewBounds(true);
            binding.imDrawBall7.setLayoutParams(mlp);
            ImageView imageView = binding.imDrawBall7;
            ArrayList<BitmapDrawable> drawables = specialBallDrawables;

            // The extra number is drawn again until it matches none of the six, so it always comes
            // from the 43 remaining values.
            Random random = new Random();
            int numberGenerated;
            do {
                numberGenerated = random.nextInt(49) + 1;
                if (DEBUG) Log.d("g9.p0", "genSpecBall:balls:" + balls);
                if (DEBUG) Log.d("g9.p0", "genSpecBall:next:" + numberGenerated);
            } while (balls.contains(numberGenerated));
            // The special list starts at 0, so the number is also its index
            imageView.setImageDrawable(drawables.get(numberGenerated));

            if (DEBUG) {
                Log.d("g9.p0", "Balls:" + balls);
            }
        }
    }

    /**
     * Renders text centred on a copy of the resource bitmap resId and wraps it in a drawable. Each
     * call decodes the resource again, so the loops in onViewCreated decode it once per ball.
     */
    public final BitmapDrawable createBallDrawable(String text, int resId) {

        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), resId);

        // Mutable copy to draw the number on
        Bitmap ballBitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(50);
        int _fontSize = ballFontSize;
        int h = ballBitmap.getHeight();
        int w = ballBitmap.getWidth();
        // A negative configured size means fit to the bitmap: for 120 by 100 pixels the size is
        // 100 / 2 = 50.
        if (_fontSize < 0) {
            _fontSize = Math.min(w, h) / 2;
        }
        paint.setTextSize(_fontSize);

        // Add the text to the center
        Canvas canvas = new Canvas(ballBitmap);
        Rect bounds = new Rect();
        // The canvas size is read into bounds first, because getTextBounds below overwrites the
        // same Rect with the text's box.
        canvas.getClipBounds(bounds);
        int cHeight = bounds.height();
        int cWidth = bounds.width();
        // Left alignment makes x the left edge of the text, so the centring below is done by hand
        // from the measured box.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), bounds);
        // x subtracts half the text width and the left bearing; y places the baseline so the box
        // sits at mid-height. For a 100 by 100 canvas and text bounds with left 2, width 40,
        // height 30 and bottom 0: x = 50 - 20 - 2 = 28, y = 50 + 15 - 0 = 65.
        float x = cWidth / 2f - bounds.width() / 2f - bounds.left;
        float y = cHeight / 2f + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(text, x, y, paint);

        return new BitmapDrawable(getResources(), ballBitmap);
    }

    /**
     * Uniform over 1 to 49 inclusive; each call creates a new Random.
     */
    public static int randomBall() {
        return new Random().nextInt(49) + 1;
    }

    /**
     * Stores requireActivity() for onViewCreated (banner) and toggleAnimation (package name).
     * onDetach clears it again.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("====================");
            sb.append("g9.p0");
            sb.append("====================");
            Log.d("g9.p0", sb.toString());
        }
        if (DEBUG) {
            Log.d("g9.p0", "onAttach");
        }
        fragmentManager = requireActivity();
    }

    /**
     * Appends one animation per ball view, with the seventh using the special set. anim grows by
     * seven on each call, until a stop clears it.
     */
    public final void addAnimations(ArrayList<AnimationDrawable> anim) {
        anim.add(setupBall(R.id.imDrawBall1, false));
        anim.add(setupBall(R.id.imDrawBall2, false));
        anim.add(setupBall(R.id.imDrawBall3, false));
        anim.add(setupBall(R.id.imDrawBall4, false));
        anim.add(setupBall(R.id.imDrawBall5, false));
        anim.add(setupBall(R.id.imDrawBall6, false));
        anim.add(setupBall(R.id.imDrawBall7, true));
    }

    /**
     * Leaves a fresh still draw on screen. A running toggle is unchecked first. Then seven
     * animations are set up only so the stop branch of toggleAnimation has recorded views to clear
     * before it draws.
     */
    public final void resetBalls() {
        if (binding == null) {
            return;
        }

        if (running) {
            // Unchecking may notify the toggle's listener; running is forced false here either
            // way.
            binding.btnToggle.setChecked(false);
            running = false;
        }

        ArrayList<AnimationDrawable> anim = animations;
        // Without this step ballViews would be empty, and the stop branch would clear nothing
        // before drawing.
        addAnimations(anim);
        toggleAnimation(false, anim);
    }

    /**
     * Builds a looping three-frame animation from random balls, sets it as the view's background
     * and records the view in ballViews; the caller starts it.
     */
    public final AnimationDrawable setupBall(int id, boolean isSpecialBall) {
        AnimationDrawable frameAnimation = new AnimationDrawable();
        ImageView ballView = (ImageView) rootLayout.findViewById(id);
        ballView.setImageDrawable(null);
        ballView.setImageResource(ZERO_VALUE);
        BitmapDrawable d1;
        int n2;
        for (int i = 0; i < 3; i++) {
            // randomBall() - 1 gives indices 0 to 48: numbers 1 to 49 from the regular list, or 00
            // to 48 from the special list.
            d1 = (isSpecialBall) ? specialBallDrawables.get(randomBall() - 1) : ballDrawables.get(randomBall() - 1);
            // Each frame shows for 100 ms, so one cycle takes 300 ms.
            n2 = 100;
            frameAnimation.addFrame(d1, n2);
        }

        ballView.setBackground(frameAnimation);
        ballViews.add(ballView);
        frameAnimation = (AnimationDrawable) ballView.getBackground();
        // Not one-shot, so the animation repeats until stop() is called.
        frameAnimation.setOneShot(false);
        return frameAnimation;
    }
}
