package app.ui;

import androidx.fragment.app.FragmentActivity;

import adapters.FragmentPagerBase;

public final class TabPagerAdapter extends FragmentPagerBase {
      /**
       * Section number fixed at construction from themeNum.
       */
      public final int sectionNumber;

      public TabPagerAdapter(FragmentActivity fragmentActivity, int themeNum) {
        super(fragmentActivity);
        this.sectionNumber = themeNum;
      }
  }
