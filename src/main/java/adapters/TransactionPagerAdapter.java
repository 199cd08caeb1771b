/*
 * Feeds a ViewPager two NoticeListFragment pages, each created fresh with a bundle_data argument
 * chosen by its position. Pages that leave the pager are detached through a transaction that
 * destroyItem opens lazily and keeps in currentTransaction. finishUpdate commits that transaction
 * synchronously and clears it, so detaches made in destroyItem take effect only once finishUpdate
 * runs.
 */
package adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import app.notice3.NoticeListFragment;

public final class TransactionPagerAdapter extends FragmentPagerAdapter
{
    public final FragmentManager fragmentManager;
    public final int behavior;
    public FragmentTransaction currentTransaction;
    public Fragment currentFragment;
    public boolean finishing;

    public TransactionPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.currentTransaction = null;
        this.currentFragment = null;
        this.fragmentManager = fragmentManager;
        this.behavior = 1;
    }

    /** Two pages: notices (list type 2) and automatic notices (type 1); NoticeListFragment makes
     * them 4 and 5 for an account with psmidoku_tsuch_ari_flg. */
    @Override
    public final int getCount()
    {
        return 2;
    }

    @Override
    public final Fragment getItem(int position)
    {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle bundle = new Bundle();
        // Any position other than 0 maps to 1, though getCount only ever asks for positions 0 and
        // 1.
        bundle.putInt("bundle_data", position == 0 ? 2 : 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup)
    {
        // -1 is View.NO_ID, so a container without an id fails here before any transaction starts.
        if (viewGroup.getId() == -1)
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        Fragment fragment = (Fragment) object;
        // One transaction collects every detach until finishUpdate commits it.
        if (this.currentTransaction == null)
        {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        // Detach keeps the fragment in the manager while its view is torn down, so the fragment
        // itself persists until its page is attached again.
        this.currentTransaction.detach(fragment);
        if (fragment.equals(this.currentFragment))
            this.currentFragment = null;
    }

    // Commits the pending transaction, guarding against re-entrant calls
    @Override
    public final void finishUpdate(ViewGroup viewGroup)
    {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null)
        {
            if (!this.finishing)
            {
                try
                {
                    // The flag stays raised for the length of the synchronous commit, and the
                    // finally block lowers it even if the commit throws.
                    this.finishing = true;
                    transaction.commitNowAllowingStateLoss();
                }
                finally
                {
                    this.finishing = false;
                }
            }
            // Cleared even when a nested call skipped the commit, so the next destroyItem starts a
            // new transaction.
            this.currentTransaction = null;
        }
        // The pages FragmentPagerAdapter added or attached in instantiateItem are committed here.
        super.finishUpdate(viewGroup);
    }
}
