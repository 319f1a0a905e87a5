package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.data.AppUtils;
import app.quiz.QuestionFragment;
import app.results.ResultFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
      /**
       * Section number fixed at construction from themeNum.
       */
      public final int sectionNumber;

      public TabPagerAdapter(FragmentActivity fragmentActivity, int themeNum) {
        super(fragmentActivity);
        this.sectionNumber = themeNum;
      }

      /**
       * Page set 0 gives the free practice pages, 1 the chapter question pages and 2 the chapter
       * results; page n shows chapter "theme" + (n + 1).
       */
      @Override
      public Fragment createFragment(int position) {
        Fragment fragment;
        switch (sectionNumber) {
          case 0:
            fragment = new ChapterFragment();
            break;
          case 1:
            fragment = new QuestionFragment();
            break;
          default:
            fragment = new ResultFragment();
            break;
        }
        Bundle args = new Bundle();
        args.putInt("section_number", position + 1);
        fragment.setArguments(args);
        return fragment;
      }

      /**
       * One page per chapter.
       */
      @Override
      public int getItemCount() {
        return AppUtils.themeNameIds.length;
      }
  }
