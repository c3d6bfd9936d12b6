/*
 * Holds a full list of hot cities and a filtered copy that the ListView shows. addCities appends
 * to both lists but does not notify the list. New rows therefore appear only after the next
 * notifyDataSetChanged or filterCities call. filterCities rebuilds the filtered list from the full
 * one and redraws.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.HotCitiesBean;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends BaseAdapter{

	Context context;
	List<HotCitiesBean.BodyEntity.ListEntity> allCities = new ArrayList<HotCitiesBean.BodyEntity.ListEntity>();
	List<HotCitiesBean.BodyEntity.ListEntity> filteredCities = new ArrayList<HotCitiesBean.BodyEntity.ListEntity>();
	public HotCityAdapter(Context context){
		this.context = context;
	}
	/**
	 * allCities and filteredCities both grow with each call; the passed list is copied, never kept,
	 * so a later filterCities leaves the caller's list untouched.
	 */
	public void addCities(List<HotCitiesBean.BodyEntity.ListEntity> list){
		allCities.addAll(list);
		filteredCities.addAll(list);
	}
	public void filterCities(String nameFilter){
		// The filtered list is cleared first, so each call starts from allCities and filters do
		// not stack.
		filteredCities.clear();
		// A null or empty filter restores every city, including those with an empty name.
		if(nameFilter == null || nameFilter.length() == 0)
			filteredCities.addAll(allCities);
		else{
			for(HotCitiesBean.BodyEntity.ListEntity city : allCities){
				// Matching is a case-sensitive substring test, and cities with no name are
				// skipped. For example, "ing" matches a name containing "ing" but not one
				// containing "ING".
				if(!TextUtils.isEmpty(city.getCityName())){
					String target = city.getCityName();
					if(target.contains(nameFilter))
						filteredCities.add(city);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return filteredCities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public HotCitiesBean.BodyEntity.ListEntity getCity(int index){
		return filteredCities.get(index);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityHolder holder;
		if(convertView==null){
			holder = new CityHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hot_city_item,null);

            holder.cityNameText = (TextView) convertView.findViewById(R.id.tv_hot_city_item);
            holder.selectRadio = (RadioButton) convertView.findViewById(R.id.rb_hot_city_isselect);
			convertView.setTag(holder);
		}else {
			holder=(CityHolder) convertView.getTag();
		}
        // Reads the filtered list, the same list getCount sizes, so positions line up with the
        // shown rows.
        holder.cityNameText.setText(filteredCities.get(position).getCityName());

		return convertView;
	}

	class CityHolder{
		TextView cityNameText;
		RadioButton selectRadio;
	}
}
