/*
 * Inflates two data-binding layouts named by XML attributes and wraps each in a Scene once
 * inflation finishes. It switches between them through TransitionManager, using the transition
 * resource from the attributes when one is given. setModel pushes one model object into both
 * bindings, so either layout shows the same data after a switch. setCurrentLayout has an effect
 * only after onFinishInflate has built the scenes.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.transition.Scene;
import android.support.transition.Transition;
import android.support.transition.TransitionInflater;
import android.support.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import de.talnolor.android.R;

/*
This View can Inflate two Layouts. After two Layouts are inflated, it will use the
TransitionManager to establish an Animation when setting a Layout.
 */

public class MagicalTransitionLayout extends FrameLayout {

	/**
	 * Layout resource ids read from XML; 0 means unset.
	 */
	@LayoutRes
	private int layoutOne = 0;

	@LayoutRes private int layoutTwo = 0;

	private Scene sceneOne;
	private Scene sceneTwo;

	private int transitionRes = 0;

	private @Nullable
	Transition transition = null;

	private @Nullable
	ViewDataBinding layoutOneBinding;

	private @Nullable
	ViewDataBinding layoutTwoBinding;

	/**
	 * With no attributes both layout ids stay 0, so init throws.
	 */
	public MagicalTransitionLayout(@NonNull Context context) {
		super(context);
		init(context, null);
	}

	public MagicalTransitionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MagicalTransitionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
		if (attrs != null) {
			// Attribute indices 0, 1 and 2 hold the first layout, the second layout and the
			// transition.
			TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MagicalTransitionLayout, 0, 0);
			layoutOne = arr.getResourceId(0, 0);
			layoutTwo = arr.getResourceId(1, 0);
			transitionRes = arr.getResourceId(2, 0);
			arr.recycle();
		}

		// This throws when either id is missing.
		if (layoutOne == 0 || layoutTwo == 0) {
			throw new IllegalArgumentException("Two Layouts must be defined with app:layoutOne and app:layoutTwo!");
		}

		// Inflated without attaching; a root view is added to this layout only when its scene is
		// entered.
		layoutOneBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutOne, this, false);
		layoutTwoBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutTwo, this, false);

		// Without a transition resource, setCurrentLayout falls back to TransitionManager's
		// default transition.
		if (transitionRes != 0) {
			transition = TransitionInflater.from(getContext()).inflateTransition(transitionRes);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// With no binding, the scene inflates the layout id itself, and setModel then has nothing
		// to update for that layout.
		if (layoutOneBinding != null) {
			sceneOne = new Scene(this, layoutOneBinding.getRoot());
		} else {
			sceneOne = Scene.getSceneForLayout(this, layoutOne, getContext());
		}
		if (layoutTwoBinding != null) {
			sceneTwo = new Scene(this, layoutTwoBinding.getRoot());
		} else {
			sceneTwo = Scene.getSceneForLayout(this, layoutTwo, getContext());
		}
	}

	public void setModel(Object model) {
		// data binding variable id of the model
		final int modelVariableId = 53;

		// A null binding is skipped, so a layout without one keeps whatever data it had.
		if (layoutOneBinding != null) {
			layoutOneBinding.setVariable(modelVariableId, model);
		}
		if (layoutTwoBinding != null) {
			layoutTwoBinding.setVariable(modelVariableId, model);
		}
	}

	/**
	 * Sets the current Layout to the selected Scene
	 *
	 * @param layoutIndex 1 -> layout one, 2 -> layout two
	 */
	@UiThread
	public void setCurrentLayout(int layoutIndex) {

		Scene sceneToStart = null;

		// Any index other than 1 or 2 leaves sceneToStart null, and the call does nothing. The
		// same happens before onFinishInflate, while the scenes are still null.
		if (layoutIndex == 1) {
			sceneToStart = sceneOne;
		} else if (layoutIndex == 2) {
			sceneToStart = sceneTwo;
		}

		// Each successful call registers a new SceneLayoutListener on the scene root.
		if (sceneToStart != null) {
			if (transition != null) {
				// Entering a scene replaces this layout's children with that scene's root view.
				TransitionManager.go(sceneToStart, transition);
			} else {
				TransitionManager.go(sceneToStart);
			}

			// listen for the next layout pass of the scene root
			sceneToStart.getSceneRoot().getViewTreeObserver().addOnGlobalLayoutListener(new SceneLayoutListener(this, sceneToStart));
		}
	}

}
