// Stand-in for the scaling side-menu library: a small replacement written from the app's callers
// (ui/MainActivity).
package com.sidemenu.widget;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Takes the activity's content into itself, with the menu view beneath it. When open, the content
 * is scaled and moved aside to uncover the menu. Direction 1 is the left menu, 2 the right.
 */
public class ScaleSideMenu extends FrameLayout {
    private final int touchSlop;
    private View content;
    private View menu;
    private float scaleValue = 1f;
    private float menuWidthRatio = 0.5f;
    private final boolean[] swipeEnabled = {false, true, true};
    private boolean opened;
    private int openDirection = 1;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean downOnContent;

    public ScaleSideMenu(Activity activity) {
        super(activity);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setBackground(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    /** Moves the decor's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        if (content.getBackground() == null) {
            // the content must hide the menu's background while the menu is closed
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            content.setBackgroundResource(a.getResourceId(0, 0));
            a.recycle();
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setMenuWidthRatio(float ratio) {
        menuWidthRatio = ratio;
        requestLayout();
    }

    public void setCustomView(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        menu.setVisibility(opened ? VISIBLE : INVISIBLE);
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, menuGravity()));
    }

    public void setSwipeEnabled(int direction, boolean enabled) {
        swipeEnabled[direction] = enabled;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openMenu(int direction) {
        opened = true;
        openDirection = direction;
        if (menu != null) {
            ((LayoutParams) menu.getLayoutParams()).gravity = menuGravity();
            menu.setVisibility(VISIBLE);
            menu.requestLayout();
        }
        content.setPivotX(direction == 1 ? 0 : content.getWidth());
        content.setPivotY(content.getHeight() / 2f);
        content.setScaleX(scaleValue);
        content.setScaleY(scaleValue);
        content.setTranslationX(direction == 1 ? menuWidth() : -menuWidth());
    }

    public void closeMenu() {
        opened = false;
        if (menu != null) {
            menu.setVisibility(INVISIBLE);
        }
        content.setScaleX(1f);
        content.setScaleY(1f);
        content.setTranslationX(0);
    }

    /**
     * A horizontal swipe opens or closes the menu where enabled; while open, a tap on the content
     * closes it; other touches reach the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                downOnContent = opened && !onMenu(ev.getX());
                if (downOnContent) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // a swipe toward the menu's side closes it; away from a side opens that side's menu
                    int direction = opened ? openDirection : (dx > 0 ? 1 : 2);
                    boolean closes = opened && (direction == 1) == (dx < 0);
                    if (swipeEnabled[direction] && (closes || !opened)) {
                        swiping = true;
                        if (!downOnContent) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if (opened) {
                            closeMenu();
                        } else {
                            openMenu(direction);
                        }
                    }
                }
                if (swiping || downOnContent) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping || downOnContent) {
                    if (downOnContent && !swiping && opened && ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop) {
                        closeMenu();
                    }
                    swiping = false;
                    downOnContent = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (menu != null) {
            menu.getLayoutParams().width = (int) (MeasureSpec.getSize(widthMeasureSpec) * menuWidthRatio);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean onMenu(float x) {
        return openDirection == 1 ? x < menuWidth() : x > getWidth() - menuWidth();
    }

    private float menuWidth() {
        return getWidth() * menuWidthRatio;
    }

    private int menuGravity() {
        return openDirection == 1 ? Gravity.LEFT : Gravity.RIGHT;
    }
}
