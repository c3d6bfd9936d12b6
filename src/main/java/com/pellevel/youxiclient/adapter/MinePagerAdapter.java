/*
 * Supplies up to four fragment pages and their titles to a fragment pager. The page count comes
 * from the titles array, and fragments are cached by position. Each title request records its
 * position in a static field shared by all instances.
 */
package com.pellevel.youxiclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellevel.youxiclient.fragment.playcircle.HaveDramaFragment;
import com.pellevel.youxiclient.module.funguide.MemberFragment;
import com.pellevel.youxiclient.module.funguide.MsgFragment;
import com.pellevel.youxiclient.module.funguide.MyOrderFragment;

/**
 *我的界面pageadapter
 *
 */
public class MinePagerAdapter extends FragmentPagerAdapter{
	private String[] titles;
	/**
	 * Holds one slot per title, filled lazily by getItem.
	 */
	private Fragment[] fragments;
	
	//最近一次请求标题的页码
	public static int lastPosition = 0;
	public MinePagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.titles = titles;
		fragments = new Fragment[titles.length];
	}
	
	
	@Override
	public Fragment getItem(int position) {
		// Position 0 is rebuilt on every call, while positions 1 to 3 are built once and then
		// reused. A position of 4 or more leaves its slot null, so a titles array longer than four
		// gives null pages there.
		if(position == 0||fragments[position]==null){
			switch (position) {
			case 0:
				HaveDramaFragment haveDramaFragment = new HaveDramaFragment(2);
				fragments[position] = haveDramaFragment;
				break;
			case 1:
				MemberFragment memberFragment = new MemberFragment();
				fragments[position] = memberFragment;
				break;
			case 2:
				MyOrderFragment myOrderFragment = new MyOrderFragment();
				fragments[position] = myOrderFragment;
				break;
			case 3:
				MsgFragment msgFragment = new MsgFragment();
				fragments[position] = msgFragment;
				break;

			default:
				break;
			}
		}
		return fragments[position];
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// Each call overwrites the shared value, so it holds whichever position the pager asked
		// about last, not necessarily the page on screen.
		MinePagerAdapter.lastPosition = position;
		return titles[position];
	}
}
