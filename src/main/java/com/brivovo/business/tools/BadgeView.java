/*
 * Turns a TextView into a small rounded badge that sits over a target view. When the badge is
 * built, the target is placed inside a new FrameLayout and the badge is added above it in the same
 * frame. A TabWidget target is the exception: the FrameLayout is put inside its tab at index 0
 * instead. The badge starts hidden, with visibility GONE. showBadge builds the default background
 * if needed, places the badge by corner and margin, and makes it visible. Position, offset and
 * corner radius are only read on a later show or background rebuild.
 */
package com.brivovo.business.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * 自定义TextView
 * 
 * 作用：显示气泡提示
 */
public final class BadgeView extends TextView {

    private Context context;
    private View target;
    /**
     * Corner code: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, 5 right and vertically
     * centered; any other value keeps the default gravity with no margins.
     */
    private int badgePosition;
    private int tabIndex;
    /**
     * Margins are in pixels: the constructor converts 5dp, but setOffset stores its arguments
     * unconverted.
     */
    private int horizontalMargin;
    private int verticalMargin;
    private boolean badgeVisible;

    private int badgeBackgroundColor;
	/**
	 * Kept in dp and converted only when getDefaultBackground builds the shape.
	 */
	private int badgeCornerRadius;
    /**
     * Cached default shape; showBadge reuses it and only builds one when this is null.
     */
    private ShapeDrawable backgroundDrawable;
    private static Animation showAnimation;
    private static Animation hideAnimation;
    
    /**
     * 创建气泡提示
     */
    public BadgeView(Context context, View target) {
        // The byte argument only gives the private constructor its own signature; its value is
        // never read.
        this(context, target, (byte) 0);
    }
    
    private BadgeView(Context context, View target, byte arg) {
        // Passing the platform textViewStyle attribute keeps the usual TextView defaults before
        // the badge's own settings are applied.
        super(context, null, android.R.attr.textViewStyle);
        // 获取上下文对象
        this.context = context;
        // 设置目标View
        this.target = target;
        // 设置默认tab选中
        this.tabIndex = 0;
        // 设置默认气泡位置靠右上角
        this.badgePosition = 2;
        this.horizontalMargin = dpToPx(5);
        this.verticalMargin = dpToPx(5);
        // 背景色红色
        this.badgeBackgroundColor = Color.RED;
        this.badgeCornerRadius = 5;
        // 字体加粗
        setTypeface(Typeface.DEFAULT_BOLD);
        // 设置padding
        int paddingPixels = dpToPx(5);
        // Only left and right padding is set, so the badge height follows the text.
        setPadding(paddingPixels, 0, paddingPixels, 0);
        // 设置字体颜色
        setTextColor(Color.WHITE);

        BadgeView.showAnimation = new AlphaAnimation(0.0f, 1.0f);
        BadgeView.showAnimation.setInterpolator(new DecelerateInterpolator());
        BadgeView.showAnimation.setDuration(200);

        BadgeView.hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        BadgeView.hideAnimation.setInterpolator(new AccelerateInterpolator());
        BadgeView.hideAnimation.setDuration(200);

        // 初始化时默认隐藏气泡提示
        this.badgeVisible = false;
        if (this.target != null) {
            View targetView = this.target;
            // The layout params and parent are read before anything is moved, because the target
            // is removed from its parent further down.
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            ViewParent parent = targetView.getParent();
            FrameLayout container = new FrameLayout(this.context);
            if (targetView instanceof TabWidget) {
                // The target field now points to the first tab, and getTarget returns that tab
                // rather than the TabWidget.
                this.target = ((TabWidget) targetView).getChildTabViewAt(this.tabIndex);
                ((ViewGroup) this.target).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setVisibility(View.GONE);
                container.addView(this);
            } else {
                // The target must already have a ViewGroup parent; a null parent makes the next
                // call throw, and a non-ViewGroup parent makes this cast throw.
                ViewGroup vg = (ViewGroup) parent;
                int index = vg.indexOfChild(targetView);
                vg.removeView(targetView);
                // The container takes the target's old index and params, so siblings keep their
                // order; for example, a target at index 2 leaves the container at index 2.
                vg.addView(container, index, lp);
                // The target is added first, so the badge added after it draws on top.
                container.addView(targetView);
                setVisibility(View.GONE);
                container.addView(this);
                vg.invalidate();
            }
        } else {
            // With no target, the badge has no parent, and it is made visible at once.
            showBadge();
        }
    }
    
    /**
     * dp转px
     */
    private int dpToPx(int dp) {
    	// Example: 5dp at density 2.0 gives 10.0, then the int cast truncates to 10px.
    	return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 显示气泡提示
     */
    private void showBadge() {
        // A background the caller set is left in place; the default shape is used only when there
        // is none.
        if (getBackground() == null) {
            if (this.backgroundDrawable == null) {
                this.backgroundDrawable = getDefaultBackground();
            }
            setBackgroundDrawable(this.backgroundDrawable);
        }
        
        // 设置气泡提示的位置
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // New params are built on every show, so the latest position and offset always apply.
        switch (this.badgePosition) {
        	case 1:
        		flp.gravity = Gravity.TOP | Gravity.LEFT;
        		flp.setMargins(this.horizontalMargin, this.verticalMargin, 0, 0);
        		break;
        	case 2:
        		flp.gravity = Gravity.TOP | Gravity.RIGHT;
        		flp.setMargins(0, this.verticalMargin, this.horizontalMargin, 0);
        		break;
        	case 3:
        		flp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        		flp.setMargins(this.horizontalMargin, 0, 0, this.verticalMargin);
        		break;
        	case 4:
        		flp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        		flp.setMargins(0, 0, this.horizontalMargin, this.verticalMargin);
        		break;
        	case 5:
        		flp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        		flp.setMargins(0, 0, this.horizontalMargin, this.verticalMargin);
        		break;
        }
        
        // 替换和显示变化
        setLayoutParams(flp);
        setVisibility(View.VISIBLE);
        this.badgeVisible = true;
    }
    
    /**
     * 隐藏气泡提示
     */
    private void hideBadge() {
        setVisibility(View.GONE);
        this.badgeVisible = false;
    }

    /**
     * 获取默认的背景
     */
    private ShapeDrawable getDefaultBackground() {
    	// 生成外边
    	int r = dpToPx(this.badgeCornerRadius);
        // Eight values give the x and y radius for each of the four corners, all equal here.
        float[] outerRadian = {
        		r, r, r, r, r, r, r, r
        };
       // 生成剪切后的图形形状
        RoundRectShape rr = new RoundRectShape(outerRadian, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(this.badgeBackgroundColor);
        return drawable;
    }

    /**
     * 显示气泡提示
     */
	public final void show() {
		showBadge();
	}

	/**
     * 设置偏移
     */
    public final void setOffset(int horizontalMargin, int verticalMargin) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    /**
     * 隐藏气泡提示
     */
    public final void hide() {
        hideBadge();
    }

    /**
     * 切换气泡
     */
    public final void toggle() {
        // The choice depends only on the badgeVisible flag, not on the view's actual visibility.
        if (this.badgeVisible) {
            hideBadge();
        } else {
            showBadge();
        }
    }
    
    /**
     * 获取背景颜色
     */
    public final int getBadgeBackgroundColor() {
        return this.badgeBackgroundColor;
    }
    
    /**
     * 获取背景圆角半径
     */
    public final int getBadgeCornerRadius() {
        return this.badgeCornerRadius;
    }
    
    /**
     * 获取气泡位置
     */
    public final int getBadgePosition() {
        return this.badgePosition;
    }

    /**
     * 获取目标View
     */
    public final View getTarget() {
        return this.target;
    }

    /**
     * 是否已显示
     */
    @Override
    public final boolean isShown() {
        // Overrides View.isShown, so it reports only this flag and ignores whether the badge's
        // parents are visible.
        return this.badgeVisible;
    }

    /**
     * 设置背景颜色
     */
    public final void setBadgeBackgroundColor(int badgeBackgroundColor) {
        this.badgeBackgroundColor = badgeBackgroundColor;
        // A badge already showing the default drawable gets the new one at once; a background set
        // by the caller is kept.
        boolean defaultShown = getBackground() != null && getBackground() == this.backgroundDrawable;
        // The shape is rebuilt even while hidden, so the next show with no background picks up the
        // new color and the current corner radius.
        this.backgroundDrawable = getDefaultBackground();
        if (defaultShown) setBackgroundDrawable(this.backgroundDrawable);
    }

    /**
     * 设置背景圆角半径
     */
    public final void setBadgeCornerRadius(int badgeCornerRadius) {
        // Takes effect only when the default shape is rebuilt: on a first show with no cached
        // shape, or through setBadgeBackgroundColor.
        this.badgeCornerRadius = badgeCornerRadius;
    }

    /**
     * 设置气泡显示位置
     */
    public final void setBadgePosition(int badgePosition) {
        // Read only by the next showBadge call.
        this.badgePosition = badgePosition;
    }
}
