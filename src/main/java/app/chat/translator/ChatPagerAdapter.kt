/*
 * Supplies a fixed set of two ViewPager2 pages; FragmentStateAdapter saves and restores the pages'
 * state.
 */
package app.chat.translator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * HomeScreen's pages, one per tab in the same order: "Translator" and "Chat Translator". Both are
 * TranslatorFragment, the one page of this package.
 */
class ChatPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Every position gets a new TranslatorFragment with no arguments.
     */
    override fun createFragment(position: Int): Fragment = TranslatorFragment()
}
