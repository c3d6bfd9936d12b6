/*
 * Shows a list of photo URLs as a paged banner inside a container sized to the screen. onCreate
 * loads the layout and calls initViews, which binds the container, radio group and pager. It then
 * calls exitOnDoubleBack, which builds the URL list from the intent and hands it to showPhotos.
 * showPhotos creates one ImageView per URL plus extra copies of the first and last, sets an
 * ImageViewPagerAdapter on the pager and starts the banner through BinnerHelper with sortType.
 */
package com.pellevel.youxiclient.module.me;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ImageViewPagerAdapter;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetMyPhotosResponse;
import com.pellevel.youxiclient.util.BinnerHelper;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends BaseActivity {

    RelativeLayout container;
    private RadioGroup radioGroup;
    private ArrayList<View> imageViews;
    ViewPager viewPager;
    /**
     * Replaced by the intent's "potos" list when that extra is present; otherwise it stays an
     * empty list.
     */
    private List<GetMyPhotosResponse.Photo> photos = new ArrayList<>();
    /**
     * The initial 0 is always overwritten in exitOnDoubleBack by the "sortboy" extra, which falls
     * back to 1 when absent.
     */
    int sortType = 0;


    /**
     * Does nothing for an empty list, so the pager keeps no adapter and the banner is never
     * started.
     */
    private void showPhotos(RadioGroup radioGroup, List<String> photos) {
        if (!photos.isEmpty()) {
            imageViews = new ArrayList();
            // extra copies of the first and last image for the looping banner
            ArrayList<View> arrayList = new ArrayList();
            if (photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {

                    ImageView imageView = new ImageView(this);
                    ImageLoadUtils.setImageURIGlide(this, Uri.parse(photos.get(i)), imageView);
                    imageViews.add(imageView);

                    // For three URLs, imageViews gets three views and arrayList gets two, built
                    // from indexes 0 and 2. For a single URL only the i == 0 branch runs, so
                    // arrayList holds one copy.
                    if (i == 0) {
                        ImageView imageView2 = new ImageView(this);
                        ImageLoadUtils.setImageURIGlide(this, Uri.parse(photos.get(i)), imageView2);
                        arrayList.add(imageView2);
                    } else if (i == photos.size() - 1) {
                        ImageView imageView2 = new ImageView(this);
                        ImageLoadUtils.setImageURIGlide(this, Uri.parse(photos.get(i)), imageView2);
                        arrayList.add(imageView2);
                    }

                }
            }
            // Both lists go to BinnerHelper before the adapter is built, so the adapter is built
            // from imageViews as it stands after this call.
            BinnerHelper.initViewList(imageViews, arrayList);
            ImageViewPagerAdapter imageViewPagerAdapter = new ImageViewPagerAdapter(imageViews);
            viewPager.setAdapter(imageViewPagerAdapter);
            // Receives the application context rather than the activity, along with the pager, the
            // views, the indicator group and the sort value read from the intent.
            BinnerHelper.getInstance().start1(getApplicationContext(), viewPager, imageViews, radioGroup, sortType);
        }
    }

    public void exitOnDoubleBack() {


        sortType = getIntent().getIntExtra("sortboy",1);


        if (getIntent().hasExtra("potos")) {
            // Unchecked cast: the extra must be a serializable List of Photo objects, and only
            // their photoUrl strings are used.
            photos = (List<GetMyPhotosResponse.Photo>) getIntent().getSerializableExtra("potos");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                list.add(photos.get(i).photoUrl);
            }
            showPhotos(radioGroup, list);
        } else {
            // Without "potos", the "Imagelist" string list is required; getExtras() or the list
            // being null would throw.
            showPhotos(radioGroup, getIntent().getExtras().getStringArrayList("Imagelist"));

        }

    }

    public void initViews() {
        container = (RelativeLayout) findViewById(R.id.container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = Utils.getScreenWidth(getApplicationContext());
        // The params object is edited in place. Multiplying before dividing keeps the integer
        // result close, e.g. 1920 * 3 / 4 = 1440.
        layoutParams.height = Utils.getScreenHeight(getApplicationContext()) * 3 / 4;
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        viewPager = (ViewPager) findViewById(R.id.viewPager);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_picture);

        initViews();
        // Must follow initViews, because showPhotos uses viewPager and radioGroup, which are still
        // null before it.
        exitOnDoubleBack();

    }

}
