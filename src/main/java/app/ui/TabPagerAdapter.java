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
       * The page set fixed at construction time.
       */
      public final int pageSet;

      public TabPagerAdapter(FragmentActivity fragmentActivity, int pageSet) {
        super(fragmentActivity);
        this.pageSet = pageSet;
      }

      /**
       * Page set 0 gives the free practice pages, 1 the chapter question pages and 2 the chapter
       * results; page n shows chapter "theme" + (n + 1).
       */
      @Override
      public Fragment createFragment(int position) {
        Fragment fragment;
        switch (pageSet) {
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
