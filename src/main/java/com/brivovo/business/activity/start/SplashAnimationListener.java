/*
 * Moves from the splash to the welcome guide once the splash fade-in ends: it starts
 * WelcomeActivity and finishes AppStartActivity. The start and repeat callbacks do nothing.
 */
package com.brivovo.business.activity.start;

import android.content.Intent;
import android.view.animation.Animation;

final class SplashAnimationListener
  implements Animation.AnimationListener
{
  final AppStartActivity activity;

  SplashAnimationListener(AppStartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    this.activity.startActivity(new Intent(this.activity, WelcomeActivity.class));
    this.activity.finish();
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
