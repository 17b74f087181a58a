/*
 * Builds the welcome pager's pages from cached ad images when WelcomeActivity sends it a message.
 * For each welcome page in the activity's cache it inflates a welcome_item view and decodes the
 * cached image file into it. If any image has no cache file, it switches to the bundled pages
 * through initPages and stops the loop. Whatever pageViews holds at the end becomes the pager's
 * adapter.
 */
package com.brivovo.business.activity.start;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brivovo.business.bean.WelcomePage;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.FileUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;

final class AdPagesHandler extends Handler
{
  final WelcomeActivity activity;

  AdPagesHandler(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    // The message contents are not read; each call reloads the page list from the database cache.
    this.activity.adList = this.activity.startImageCache.getWelcomePages();
    this.activity.pageViews = new ArrayList();
    try
    {
      if ((this.activity.adList != null) && (this.activity.adList.size() > 0))
      {
        for (int j = 0; j < this.activity.adList.size(); j++)
        {
          this.activity.currentPageView = LayoutInflater.from(this.activity).inflate(R.layout.welcome_item, null);
          ImageView imageView = (ImageView)this.activity.currentPageView.findViewById(R.id.welcome_item_iv);
          String cachePath = ImageLoader.getCachePath(((WelcomePage)this.activity.adList.get(j)).image);
          // fall back to the bundled pages when a cached image is missing
          if ((cachePath == null) || ("".equals(cachePath)) || (!FileUtils.fileExists(cachePath)))
          {
            this.activity.initPages();
            break;
          }
          this.activity.currentBitmap = BitmapFactory.decodeFile(cachePath);
          // A file that fails to decode is skipped, so that ad is left out instead of shown as an
          // empty page.
          if (this.activity.currentBitmap == null)
            continue;
          imageView.setImageBitmap(this.activity.currentBitmap);
          this.activity.pageViews.add(this.activity.currentPageView);
        }
      }
      else
      {
        this.activity.initPages();
      }
    }
    catch (Exception e)
    {
      // An exception is only logged; the adapter below is still set with the pages built before
      // it.
      Logger.printObject(e);
    }
    this.activity.viewPager.setAdapter(new GuidePagerAdapter(this.activity, this.activity.pageViews));
  }
}
