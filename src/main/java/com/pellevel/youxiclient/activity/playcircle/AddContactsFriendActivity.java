/*
 * Reads every phone row from the device contacts provider and keeps one entry per distinct
 * non-empty number. It posts those numbers, comma-joined, to the user-by-phones endpoint and lists
 * the matching users, each with the local contact name appended. loadContacts fills both contacts
 * and phoneToName before uploadContacts reads contacts. handleUserListResponse later reads
 * phoneToName, so the load must finish before a response is handled. An empty address book stops
 * at a toast, and no request is sent.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.RecommendFriendAdapter;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.bean.ImportContactBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddContactsFriendActivity extends BaseActivity {

    private View titleView;
    private ImageView backButton;
    private TextView titleText;
    private ListView contactList;

    /**
     * Column order fixes the cursor indices used in loadContacts: 0 name, 1 number, 3 contact id.
     * Reordering this array breaks those reads.
     */
    private static final String[] CONTACT_QUERY_COLUMNS = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts_friend);

        initViews();
        setListeners();

        loadContacts();
    }

    private void initViews() {
        titleView = findViewById(R.id.titleAddContactsFriend);
        backButton = (ImageView) titleView.findViewById(R.id.img_title_left);
        titleText = (TextView) titleView.findViewById(R.id.tv_title_text);
        contactList = (ListView) findViewById(R.id.lvContactsFriendList);

        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        titleText.setText("通讯录好友");
    }

    private void setListeners() {
        backButton.setOnClickListener(new AddContactsCloseListener(this));
    }

    /**
     * 加载通讯录
     */
    List<ImportContactBean> contacts = null;
    Map<String,String> phoneToName = null;
    /**
     * Both collections are rebuilt on every call, so a repeated load starts from empty rather than
     * appending.
     */
    private void loadContacts(){
        contacts = new ArrayList<>();
        phoneToName = new HashMap<>() ;
        ImportContactBean bean = new ImportContactBean();
        // With no selection, every phone row is returned, so a contact with two numbers yields two
        // rows. The provider may return null, which the next check handles.
        Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_QUERY_COLUMNS, null, null, null);

        if (phone != null) {
            while (phone.moveToNext()) {
                String phoneNumber = phone.getString(1);
                // Numbers are compared as exact strings. If two contacts share "123", only the
                // first name is kept, while "138 0000" and "1380000" count as different.
                if (!TextUtils.isEmpty(phoneNumber) && !phoneToName.containsKey(phoneNumber)) {
                    String contactName = phone.getString(0);
                    String contactId = phone.getString(3);
                    phoneToName.put(phoneNumber,contactName);
                    ImportContactBean contact = new ImportContactBean(contactId, contactName, phoneNumber);
                    contacts.add(contact);

                }
            }
            // The cursor is closed only after the loop has read every row.
            phone.close();
        }

        List<Map<String, String>> rStrings = new ArrayList<>();
        // With no usable numbers, a toast replaces the upload.
        if(phoneToName.size() == 0){
            showToast_base("您的通讯录暂无联系人！");
        }else{
            LogUtils.e("AddContactsFriendActivity","通讯录个数:"+phoneToName.size());
            uploadContacts();

        }


    }

    /**
     * 上传通讯录联系人
     */
    private void uploadContacts(){
        // A comma goes before every number except the first, so three numbers give "n1,n2,n3".
        String cons = "";
        for(int i=0; i< contacts.size(); i++){
            if(i > 0){
                cons += ",";
            }
            cons += contacts.get(i).getContactPhone();
        }
        LogUtils.e("AddContactsFriendActivity","request:"+cons);

        // The request asks for page 0 with a page size of 100, so at most 100 matches are
        // requested in one call.
        OkHttpUtils.post().url(WebInterface.getUserListByPhones())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("phones",cons)
                .addParams("pageIndex","0")
                .addParams("pageSize","100")
                .build()
                .execute(new AddContactsFriendCallback(this));
    }

    /**
     * On status 200, each returned user's name gets the matching contact name in parentheses, then
     * a new adapter replaces the list.
     */
    final  void handleUserListResponse(String response){
        GetRecommendStarListResponse lr = new Gson().fromJson(response, GetRecommendStarListResponse.class);
        if(lr.getStatus().getErrorCode() == 200){
            for(int i=0;i<lr.body.list.size();i++){
                GetRecommendStarListResponse.RecommendStarBean bean = lr.body.list.get(i);
                // For example, user "Li" whose phone maps to "Mom" becomes "Li(Mom)". A phone
                // missing from the map formats as "(null)".
                bean.userName += String.format("(%s)",phoneToName.get(lr.body.list.get(i).phone));
            }
            RecommendFriendAdapter adapter = new RecommendFriendAdapter(this, lr.body.list);
            contactList.setAdapter(adapter);
        }else{
            // A 401 hands off to the shared login handling with request code 10012. Any other
            // error shows the server's errorText.
            if(lr.getStatus().getErrorCode() == 401 || lr.getStatus().getErrorCode() == 401){
                loginOverDueOrOtherDevLogin(lr.getStatus().getErrorCode(), 10012);
            }else{
                showToast_base(lr.getStatus().getErrorText());
            }
        }

    }

}
