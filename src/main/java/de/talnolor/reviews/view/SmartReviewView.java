/*
 * Shows an inline review prompt whose texts and buttons depend on one int state field.
 * Construction themes the context, reads attributes and settings, inflates the layout, and wires
 * the buttons to click listeners that change state through setState and hide. setState redraws the
 * texts and notifies an optional NavigateScreen listener. hide moves to the finished state and
 * tells the ReviewController the prompt is done. computeVisibility lets the host decide whether
 * the view is shown at all.
 */
package de.talnolor.reviews.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.reviews.ReviewController;
import de.talnolor.utils.ViewUtils;

public class SmartReviewView extends RelativeLayout {

    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private ImageButton closeButton;

    // Zustaende: 1 = Start, 2 = Store, 4 = Feedback, 8 = abgeschlossen, 16 = Google-konform
    int state = 1;

    private ReviewController reviewController;

    /**
     * When true, the view starts in state 16. It shows the close button, the positive button and
     * the icon, and hides the negative button.
     */
    private boolean googleConform;
    private boolean showCancelButton;

    private NavigateScreen stateListener;

    public SmartReviewView(Context context) {
        this(context, null);
    }

    public SmartReviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before it reaches the superclass, so getContext() and the
        // inflated layout resolve against the review theme.
        super(new SmartReviewContextWrapper(context), attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmartReviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(new SmartReviewContextWrapper(context), attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }


    /**
     * Every constructor runs this once. The order matters: findViews needs the inflated layout,
     * and updateButtons and updateTexts need the found views and the final state.
     */
    private void applyAttributes(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.SmartReviewView, 0, 0);
        googleConform = AppSettings.getInstance().getBoolean("SMARTREVIEW_GOOGLE_CONFORM", true);
        try {
            // Index 0 is the first attribute of the SmartReviewView styleable. Conform mode forces
            // the close button on, so an attribute of false with the setting true still gives
            // true.
            showCancelButton = a.getBoolean(0, false) || googleConform;
        } finally {
            a.recycle();
        }

        // In the layout editor no controller is obtained and reviewController stays null. hide and
        // computeVisibility depend on it being set.
        if (!isInEditMode()) {
            reviewController = ReviewController.getInstance(getContext());
        }

        // This assigns the state directly and bypasses setState, so no listener sees this initial
        // value.
        if (googleConform) {
            state = 16;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_smart_review, this, true);

        findViews();
        setListeners();

        updateButtons();
        updateTexts();
    }

    /**
     * updateButtons keeps the close button visible in conform mode, whatever this flag says.
     */
    public void setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
        updateButtons();
    }

    private void findViews() {
        messageView = (TextView) findViewById(R.id.text_smartreview_message);
        positiveButton = (Button) findViewById(R.id.button_smartreview_positive);
        negativeButton = (Button) findViewById(R.id.button_smartreview_negative);
        closeButton = (ImageButton) findViewById(R.id.button_smartreview_close);
    }

    private void setListeners() {
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new LikeClickListener(this));
        }
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new DislikeClickListener(this));
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
    }

    private void updateButtons() {
        ViewUtils.setVisible(closeButton, googleConform || showCancelButton);
        ViewUtils.setVisible(negativeButton, !googleConform);
        ViewUtils.setVisible(findViewById(R.id.image_smartreview_icon), googleConform);
    }

    /**
     * Maps the state to one set of prompt texts. State 8 keeps the last texts on screen, and any
     * value other than 1, 2, 4, 8 or 16 throws.
     */
    private void updateTexts() {
        switch (state) {
            case 1:
                showStartPrompt();
                break;
            case 2:
                showStorePrompt();
                break;
            case 4:
                showFeedbackPrompt();
                break;
            case 8:
                // Abgeschlossen, keine Texte
                break;
            case 16:
                showGoogleConformPrompt();
                break;
            default:
                throw new IllegalArgumentException("Illegal value for state: " + state);
        }
    }

    private void showStartPrompt() {
        if (messageView != null) {
            messageView.setText(R.string.haf_smartreview_prompt_start_question);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.haf_smartreview_prompt_start_positive_answer);
        }
        if (negativeButton != null) {
            negativeButton.setText(R.string.haf_smartreview_prompt_start_negative_answer);
        }
    }

    private void showStorePrompt() {
        if (messageView != null) {
            messageView.setText(R.string.haf_smartreview_prompt_store_question);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.haf_smartreview_prompt_store_positive_answer);
        }
        if (negativeButton != null) {
            negativeButton.setText(R.string.haf_smartreview_prompt_store_negative_answer);
        }
    }

    private void showFeedbackPrompt() {
        if (messageView != null) {
            messageView.setText(R.string.haf_smartreview_prompt_feedback_question);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.haf_smartreview_prompt_feedback_positive_answer);
        }
        if (negativeButton != null) {
            negativeButton.setText(R.string.haf_smartreview_prompt_feedback_negative_answer);
        }
    }

    /**
     * Only the message and the positive button get text, because the negative button is hidden in
     * this mode.
     */
    private void showGoogleConformPrompt() {
        if (messageView != null) {
            messageView.setText(R.string.haf_smartreview_googleconform_text);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.haf_smartreview_googleconform_positive_button);
        }
    }

    /**
     * A call with the current state does nothing, so the texts are redrawn and the listener fires
     * only on a real change.
     */
    void setState(int newState) {
        if (newState != state) {
            state = newState;
            updateTexts();

            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        }
    }

    /**
     * Marks the prompt finished in the view, so that later clicks fall into the no-op case 8, and
     * also in the controller.
     */
    final void hide() {
        setState(8);
        reviewController.onPromptFinished();
    }

    /**
     * Returns VISIBLE only when dialog mode is off (SMARTREVIEW_AS_DIALOG defaults to false), the
     * controller wants the prompt, and the prompt is not finished. Otherwise it returns GONE.
     */
    public int computeVisibility() {
        boolean showAsDialog = AppSettings.getInstance().getBoolean("SMARTREVIEW_AS_DIALOG", false);
        boolean shouldBeVisible = !showAsDialog && reviewController.shouldShowPrompt() && state != 8;
        return shouldBeVisible ? View.VISIBLE : View.GONE;
    }

    public void setStateChangedListener(NavigateScreen stateListener) {
        this.stateListener = stateListener;
    }

}
