/*
 * Builds the view for the current page of a TicketViewScreen and places it in the screen's
 * container. showPage posts it to the UI thread. A String page is HTML, shown in a
 * JavaScript-enabled WebView, and the header's page button is swapped for the one naming the
 * following page. A String-array page is a Base64 image plus a scaling option, decoded and shown
 * in an ImageView scaled as the option says. An image that cannot be decoded, or is too large
 * under its option, is replaced by the error page from ErrorImageLoader. On image pages, taps on
 * the view go to the screen, which advances.
 */
package de.talnolor.ticketing.favorites.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.ByteArrayTools;

class TicketViewBuilder
implements Runnable {
    /**
     * Also read by NextPageClickListener, ConsoleLogClient and ErrorImageLoader, which reach the
     * screen and its fields through it.
     */
    final TicketViewScreen screen;

    TicketViewBuilder(TicketViewScreen ticketViewScreen) {
        this.screen = ticketViewScreen;
    }

    @Override
    public void run() {
        // Stays null unless one of the reflective BitmapDrawable constructors succeeds.
        BitmapDrawable drawable = null;
        // Share of the image, in percent, that the intscale option may cut off. It stays 0 unless
        // the option carries two parseable digits.
        int cropPercent = 0;
        // Emptying the container first means each run leaves only the newly built page in it.
        this.screen.container.removeAllViews();
        if (this.screen.contents.elementAt(this.screen.index) instanceof String) {
            LinearLayout layout = new LinearLayout(this.screen.appContext.getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout buttonBar = new LinearLayout(this.screen.appContext.getActivity());
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar.setBackgroundResource(R.drawable.haf_menu_bar);
            buttonBar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            buttonBar.setPadding(1, 1, 1, 1);
            Button button = new Button(this.screen.appContext.getActivity());
            // The index of the next page wraps around. With three pages, page 2 labels its button
            // with labels[0]. Labels and contents are added in pairs while parsing, so their sizes
            // match.
            int nextIndex = this.screen.index + 1;
            if (nextIndex >= this.screen.labels.size()) {
                nextIndex = 0;
            }
            button.setText(this.screen.labels.elementAt(nextIndex));
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.haf_button_primaer);
            button.setTypeface(Typeface.DEFAULT_BOLD);
            button.setOnClickListener(new NextPageClickListener(this));
            // -2 is WRAP_CONTENT in both directions, with zero weight.
            buttonBar.addView(button, new LinearLayout.LayoutParams(-2, -2, 0.0f));
            layout.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
            // The bar and its button are built but hidden. For HTML pages the header button added
            // below is what moves to the next page.
            buttonBar.setVisibility(View.GONE);
            // Every page button is removed and only the next page's button is added. buttons has
            // one entry per label, so nextIndex is always in range.
            for (int i = 0; i < this.screen.buttons.length; i++) {
                this.screen.removeButton(this.screen.buttons[i]);
            }
            this.screen.addButton(this.screen.buttons[nextIndex]);
            this.screen.view = TicketViewScreen.createUrlView(this.screen.appContext.getActivity(), (String)this.screen.contents.elementAt(this.screen.index));
            ((View)this.screen.view).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            ((WebView)this.screen.view).setWebChromeClient(new ConsoleLogClient(this));
            layout.addView((View)this.screen.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.screen.container.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (this.screen.contents.elementAt(this.screen.index) instanceof String[]) {
            // Element 0 is the Base64 image text and element 1 the scaling option, as stored by
            // the screen's extraview handling. Empty or failed decoding leaves bitmap null.
            byte[] imageBytes = ByteArrayTools.decodeBase64(((String[])this.screen.contents.elementAt(this.screen.index))[0]);
            Bitmap bitmap;
            if (imageBytes != null && imageBytes.length > 0) {
                // decodeByteArray returns null for bytes it cannot decode as an image.
                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                BitmapDrawable resourceDrawable = null;
                try {
                    // The Resources-plus-Bitmap constructor is tried first so the drawable takes
                    // the display density. If it fails, the Bitmap-only constructor is tried. If
                    // both fail, the bitmap is set on the ImageView directly.
                    resourceDrawable = BitmapDrawable.class.getConstructor(Resources.class, Bitmap.class).newInstance(this.screen.appContext.getActivity().getResources(), bitmap);
                }
                catch (Exception exception) {}
                if (resourceDrawable == null) {
                    try {
                        drawable = BitmapDrawable.class.getConstructor(Bitmap.class).newInstance(bitmap);
                    }
                    catch (Exception exception) {}
                } else {
                    drawable = resourceDrawable;
                }
                if (drawable != null) {
                    // With antialiasing and filtering off, image pixels keep hard edges when the
                    // image is scaled.
                    drawable.setAntiAlias(false);
                    drawable.setFilterBitmap(false);
                    this.screen.view = new ImageView(this.screen.appContext.getActivity());
                    ((ImageView)this.screen.view).setImageDrawable(drawable);
                    ((ImageView)this.screen.view).setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    this.screen.view = new ImageView(this.screen.appContext.getActivity());
                    ((ImageView)this.screen.view).setImageBitmap(bitmap);
                    ((ImageView)this.screen.view).setScaleType(ImageView.ScaleType.CENTER);
                }
            }
            String scaleOption = ((String[])this.screen.contents.elementAt(this.screen.index))[1];
            // The image is shown when it decoded and either the option is something other than
            // noscale or intscale, or the image fits the screen both ways. A null bitmap, or an
            // image larger than the screen under noscale, intscale or no option, goes to the error
            // page. So in the intscale branch the image always fits, and both divisions below are
            // at least 1.
            if (bitmap != null && (scaleOption != null && !scaleOption.equals("noscale") && !scaleOption.startsWith("intscale")
                    || bitmap.getWidth() <= this.screen.getScreenWidth() && bitmap.getHeight() <= this.screen.getScreenHeight())) {
                // intscale draws the image at a whole-number factor through a matrix. freescale
                // stretches it to the view with FIT_XY, aspectscale fits it with its aspect kept
                // using FIT_CENTER, and any other option keeps the CENTER type set when the view
                // was made.
                if (scaleOption != null && scaleOption.startsWith("intscale")) {
                    // This gives the largest whole factor that still fits both ways. A 100x50
                    // image on a 360x640 screen gives 3 for width and 12 for height, so scale is
                    // 3.
                    int widthScale = this.screen.getScreenWidth() / bitmap.getWidth();
                    int scale = this.screen.getScreenHeight() / bitmap.getHeight();
                    if (widthScale <= scale) {
                        scale = widthScale;
                    }
                    // "intscale-NN%": grow the integer scale while no more than NN percent of the image is cut off
                    if (scaleOption.startsWith("intscale-") && scaleOption.length() >= 12 && scaleOption.charAt(11) == '%') {
                        try {
                            // Characters 9 and 10 are the two digits, so "intscale-20%" gives 20.
                            // If the pair is not numeric, cropPercent stays 0 and the scale never
                            // grows, because the visible share is at most 100.
                            cropPercent = Integer.parseInt(scaleOption.substring(9, 11));
                        }
                        catch (Exception exception) {}
                        while (true) {
                            int nextScale = scale + 1;
                            // The scale grows while the next factor keeps more than (100 -
                            // cropPercent) percent of the image visible. For a 100x50 image on
                            // 360x640 with crop 20: factor 4 shows 360*100*200/(400*200) = 90 >
                            // 80, so scale becomes 4. Factor 5 shows 72 <= 80, so the loop stops
                            // at 4.
                            if (Math.min(this.screen.getScreenWidth(), bitmap.getWidth() * nextScale) * 100 * Math.min(this.screen.getScreenHeight(), bitmap.getHeight() * nextScale)
                                    / (bitmap.getWidth() * nextScale * bitmap.getHeight() * nextScale) <= 100 - cropPercent) {
                                break;
                            }
                            scale = nextScale;
                        }
                    }
                    Matrix matrix = new Matrix();
                    // Each offset is divided by scale because the later postScale multiplies the
                    // translation too. With scale 4 and width 360, (360 - 400) / 2 / 4 = -5
                    // becomes -20, which centres the 400-pixel-wide image.
                    matrix.postTranslate((this.screen.getScreenWidth() - bitmap.getWidth() * scale) / 2 / scale,
                            (this.screen.getScreenHeight() - bitmap.getHeight() * scale) / 2 / scale);
                    matrix.postScale(scale, scale);
                    ((ImageView)this.screen.view).setImageMatrix(matrix);
                    ((ImageView)this.screen.view).setScaleType(ImageView.ScaleType.MATRIX);
                } else if (scaleOption != null && scaleOption.equals("freescale")) {
                    ((ImageView)this.screen.view).setScaleType(ImageView.ScaleType.FIT_XY);
                } else if (scaleOption != null && scaleOption.equals("aspectscale")) {
                    ((ImageView)this.screen.view).setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            } else {
                // Reached for an undecodable image, or one too large for the screen under noscale,
                // intscale or no option. ErrorImageLoader builds the replacement error view on the
                // UI thread.
                this.screen.runOnUiThread(new ErrorImageLoader(this));
            }
            ((View)this.screen.view).setClickable(true);
            ((View)this.screen.view).setOnTouchListener(this.screen);
            ((View)this.screen.view).setOnClickListener(this.screen);
            ((View)this.screen.view).setOnLongClickListener(this.screen);
            // Whatever screen.view holds at this point fills the cleared container. The screen is
            // set beforehand as its touch, click and long-click listener, so a tap on the view
            // turns the page.
            this.screen.container.addView((View)this.screen.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
