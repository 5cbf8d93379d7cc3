/*
 * Shows one category as a card in a paged view and lets the user download that category's
 * certificate. Arguments supply a position and five parallel per-category lists; onCreateView
 * reads them to fill the title, optional score and image, and wires a tap that opens the module
 * screen. Tapping the certificate label, when a path exists, sets the shared fields Certificate,
 * fileName_one, mNotifyManager and build, then starts DownloadFile. That task reads those fields,
 * writes the PDF to external storage and, on success, calls ViewPDF ten seconds later. Separately,
 * cardview_Press and moduleMethodCatid load the category's modules into static lists held by
 * CategoryFragment.
 */
package com.cyvelix.asd.adapters;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.ModuleActivity;
import com.cyvelix.asd.dao.FeedCategoryModuleDAO;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.dto.FeedCategoryDTO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;
import com.cyvelix.asd.fragments.CategoryFragment;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Every page receives the same full lists, and the "position" argument picks this card's entry
 * from each of them.
 */
public class CardFragment extends Fragment {

    private CardView cardView;
    public FeedModuleAdapter adapter;
    /**
     * Set by cardview_Press from the category id string at this card's position, parsed to an int.
     */
    int Category_id;
    ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<FeedCategoryDTO>();
    ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<FeedCategoryDTO>();
    /**
     * Cleared and refilled by moduleMethodCatid, one entry per module row returned for the
     * category.
     */
    ArrayList<String> feedCategoryName = new ArrayList<String>();
    ArrayList<String> feedcategoryId = new ArrayList<String>();
    ArrayList<String> feedcategoryImage = new ArrayList<String>();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    TextView certificate_TV;
    TextView averageScore_TV;
    ArrayList<String> category_id_arraylist;
    ArrayList<String> category_name_arraylist;
    ArrayList<String> category_image_arraylist;
    ArrayList<String> category_certificatepath_arraylist;
    ArrayList<String> category_totalscore_arraylist;
    /**
     * Certificate path for this card as a string; "" or "null" (any case) means no certificate,
     * which greys the label and makes its click do nothing. DownloadFile also reads it as the
     * download URL.
     */
    String Certificate;
    /**
     * Holds Math.random() * (Max - Min), a double from 0 up to but not including 999000.
     */
    Double randomValue;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder build;

    String PdflinkStr;
    String ViewFileName;
    /**
     * Channel id set on the notification builder with setChannelId, which replaces the channel id
     * passed to the builder's constructor.
     */
    String CHANNEL_ID = "1";
    CharSequence name = "my_channel_01";
    int filename;
    String fileName_one;

    /**
     * Bounds for the random file number, which is truncated and not offset by Min: a random 0.5
     * gives 499500.
     */
    int Min = 1000;
    int Max = 1000000;
    /**
     * The one notification id used for start, progress, success and failure, so each post replaces
     * the previous notification.
     */
    int id = 1;
    /**
     * Null until moduleMethodCatid first assigns it, so the clear in that method's reset block
     * lands in its catch on the first run.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_feeds_modulewise_unread;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share;

    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<FeedCategoryModuleDTO>();
    ArrayList<String> feedmoduleId = new ArrayList<String>();
    ArrayList<String> feedModuleName = new ArrayList<String>();
    ArrayList<String> feedModuleImage = new ArrayList<String>();
    /**
     * These per-module lists are appended to on every moduleMethodCatid run, but its reset block
     * does not clear them, so entries from earlier runs stay in front of the new ones.
     */
    ArrayList<String> feedModuleTotalFeeds = new ArrayList<String>();
    ArrayList<String> feedModuleUnreadFeeds = new ArrayList<String>();
    ArrayList<String> feedModuleQuesStatus = new ArrayList<String>();
    ArrayList<String> feedModuleTotalScore = new ArrayList<String>();
    ArrayList<String> feedModuleQuesCount = new ArrayList<String>();
    ArrayList<String> feedModuleSize = new ArrayList<String>();
    ArrayList<String> feedCompanyId = new ArrayList<String>();

    /**
     * Each list is indexed by position when the view is built, so every list must hold an entry at
     * that index; a null list or a shorter list is only partly tolerated by the try blocks in
     * onCreateView.
     */
    public static Fragment getInstance(int position, ArrayList<String> category_id, ArrayList<String> category_name, ArrayList<String> category_image, ArrayList<String> category_certificatepath, ArrayList<String> category_totalscore) {
        CardFragment f = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("feedcatid",category_id);
        bundle.putStringArrayList("feedcatname",category_name);
        bundle.putStringArrayList("feedcatimage",category_image);
        bundle.putStringArrayList("feedcat_certificatepath",category_certificatepath);
        bundle.putStringArrayList("feedcat_totalscore",category_totalscore);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_viewpager, container, false);

        cardView = (CardView) view.findViewById(R.id.cardView);
        // The maximum elevation is eight times the current one, e.g. 2dp becomes 16dp.
        cardView.setMaxCardElevation(cardView.getCardElevation() * 8.0F);
        TextView title = (TextView) view.findViewById(R.id.title);
        ImageView category_image_IV = (ImageView) view.findViewById(R.id.category_image_IV);
        certificate_TV = (TextView) view.findViewById(R.id.certificate_TV);

        averageScore_TV  = (TextView) view.findViewById(R.id.averageScore_TV);

        // Requests storage permission on each view creation; the boolean result is not used, and
        // the download handler does not check it.
        isStoragePermissionGranted();

        category_id_arraylist = getArguments().getStringArrayList("feedcatid");
        category_name_arraylist = getArguments().getStringArrayList("feedcatname");
        category_image_arraylist = getArguments().getStringArrayList("feedcatimage");
        category_certificatepath_arraylist = getArguments().getStringArrayList("feedcat_certificatepath");
        category_totalscore_arraylist = getArguments().getStringArrayList("feedcat_totalscore");

        // An index or null error here skips the rest of the title, score and image binding, but
        // the click handlers below are still attached.
        try{
            title.setText(String.valueOf(category_name_arraylist.get(getArguments().getInt("position"))));


            String total_score=category_totalscore_arraylist.get(getArguments().getInt("position"));

            try{
                // The score is hidden when it is null, empty or the literal "null" in any case;
                // otherwise it is shown with a percent sign, e.g. "85" becomes "85%".
                if ((total_score == null || "".equalsIgnoreCase(total_score) || "null".equalsIgnoreCase(total_score))) {

                    averageScore_TV.setText("");
                    averageScore_TV.setVisibility(View.GONE);

                } else {
                    averageScore_TV.setVisibility(View.VISIBLE);
                    averageScore_TV.setText(String.valueOf(category_totalscore_arraylist.get(getArguments().getInt("position")) + "%"));

                }
            }catch (Exception e){
                e.printStackTrace();
            }


            RequestOptions options = new RequestOptions();
            // The image is not written to Glide's disk cache, so a changed image at the same URL
            // is fetched again unless it is still held in memory.
            options.diskCacheStrategy(DiskCacheStrategy.NONE);

            // The custom target puts the loaded drawable straight into the category image view.
            Glide.with(getActivity())
                    .load(category_image_arraylist.get(getArguments().getInt("position")))
                    .apply(options)
                    .into(new DrawableImageViewTarget(category_image_IV) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            category_image_IV.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                        }
                    });

        }catch (Exception e){
            e.printStackTrace();
        }
        // The tap passes the category id and name at this position to ModuleActivity.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent quesIntent = new Intent(getActivity(), ModuleActivity.class);
                quesIntent.putExtra("category_id", category_id_arraylist.get(getArguments().getInt("position")));
                quesIntent.putExtra("category_name", category_name_arraylist.get(getArguments().getInt("position")));
                startActivity(quesIntent);
            }
        });

        // String.valueOf turns a null entry into "null", which the check below treats as no
        // certificate. This line is outside the try, so a missing index here throws.
        Certificate = String.valueOf(category_certificatepath_arraylist.get(getArguments().getInt("position")));

        // Grey text and icon mark a card without a certificate, and white marks one that can be
        // downloaded.
        if (("".equalsIgnoreCase(Certificate) || "null".equalsIgnoreCase(Certificate))) {
            certificate_TV.setTextColor(getResources().getColor(R.color.gray_color));
            certificate_TV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.certificate_download_gray, 0, 0, 0);
        } else {
            certificate_TV.setTextColor(getResources().getColor(R.color.pure_white));
            certificate_TV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.certificate_download_white, 0, 0, 0);
        }

        certificate_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (("".equalsIgnoreCase(Certificate) || "null".equalsIgnoreCase(Certificate))) {
                        return;
                    } else {
                        // Worked example: a random 0.25 gives 249750.0, intValue truncates it to
                        // 249750, and the file becomes "249750pandocategory.pdf".
                        randomValue = (Math.random() * (Max - Min));

                        filename = randomValue.intValue();

                        fileName_one = String.valueOf(filename + "pandocategory.pdf");

                        // Holds the same path as Certificate; it is passed to the task, though
                        // doInBackground reads the Certificate field.
                        PdflinkStr =String.valueOf(category_certificatepath_arraylist.get(getArguments().getInt("position")));


                        System.out.println("______Certificate_Path______  : "+PdflinkStr);

                        mNotifyManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        // The manager and builder are stored in fields because DownloadFile posts
                        // every later update through them.
                        build = new NotificationCompat.Builder(getActivity(), "knowledge_certificate_pdf");

                        build.setContentTitle("Download Certificate")
                                .setContentText("Download in progress...")
                                .setSmallIcon(R.drawable.certificate_download)
                                .setChannelId(CHANNEL_ID);

                        // Execution must follow the field assignments above, because the task
                        // reads fileName_one, Certificate, build and mNotifyManager.
                        new DownloadFile().execute(PdflinkStr, fileName_one);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return view;
    }

    /**
     * Parses this card's category id, empties CategoryFragment's list view and reloads its
     * modules. Integer.parseInt throws on a non-numeric id, and nothing here catches it; the
     * static CategoryFragment views and adapter must already exist.
     */
    public void cardview_Press() {


        CategoryFragment categoryFragment = new CategoryFragment();


        System.out.println("_______getArguments().getInt(\"position\"))______ : "+Integer.parseInt(category_id_arraylist.get(getArguments().getInt("position"))));
        Category_id=Integer.parseInt(category_id_arraylist.get(getArguments().getInt("position")));

        // Detaches the adapter before the static module list is rebuilt below.
        CategoryFragment.listview.setAdapter(null);
        CategoryFragment.adapter1.notifyDataSetChanged();

        moduleMethodCatid(Category_id);
    }

    /**
     * Replaces CategoryFragment's static module list with the modules of categoryId and toggles
     * the empty-state view. Local per-module lists are also rebuilt, and a feed query runs for
     * each module.
     */
    public void moduleMethodCatid(int categoryId) {


        try {
            CategoryFragment.feedCategorymoduleDTOArrayList.clear();
            feedCategorymoduleDTOS.clear();
            feedcategoryId.clear();
            feedCategoryName.clear();
            feedmoduleId.clear();
            feedmoduleId.clear();
            feedModuleName.clear();
            feedModuleImage.clear();
            feedsDetailsArrayList.clear();

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }


        // Database object 1 serves the module query here, and object 0 serves the feed query in
        // the loop.
        feedCategorymoduleDTOS = FeedCategoryModuleDAO.getInstance().getFeedModuleWhereCategory(DatabaseContext.getDBObject(1), categoryId);

        try {
            // An empty result shows the no-module text in place of the list.
            if (feedCategorymoduleDTOS.size() == 0) {

                CategoryFragment.noModuleTV.setVisibility(View.VISIBLE);
                CategoryFragment.listview.setVisibility(View.GONE);

            } else {

                CategoryFragment.noModuleTV.setVisibility(View.GONE);
                CategoryFragment.listview.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An exception in any row, such as a non-numeric id in the parseInt calls below, ends
            // the loop, leaving only the rows added so far.
            for (int i = 0; i < feedCategorymoduleDTOS.size(); i++) {

                FeedCategoryModuleDTO feedCategoryModuleDTOS = feedCategorymoduleDTOS.get(i);

                String category_id = feedCategoryModuleDTOS.getCategory_id();

                feedcategoryId.add(feedCategoryModuleDTOS.getCategory_id());

                String category_name = feedCategoryModuleDTOS.getCategory_name();

                feedCategoryName.add(feedCategoryModuleDTOS.getCategory_name());

                String module_id = feedCategoryModuleDTOS.getModule_id();

                feedmoduleId.add(feedCategoryModuleDTOS.getModule_id());

                String module_name = feedCategoryModuleDTOS.getModule_name();

                feedModuleName.add(feedCategoryModuleDTOS.getModule_name());

                System.out.println("_____ Module Name in get Data____ : " + feedCategoryModuleDTOS.getModule_name());

                String module_image = feedCategoryModuleDTOS.getModule_image();

                feedModuleImage.add(feedCategoryModuleDTOS.getModule_image());

                //total feeds in module
                feedModuleTotalFeeds.add(feedCategoryModuleDTOS.getTotal_module_feeds());

                //unread feeds in module
                feedModuleUnreadFeeds.add(feedCategoryModuleDTOS.getUnread_module_feeds());

                feedModuleTotalScore.add(feedCategoryModuleDTOS.getTotal_score());

                feedModuleQuesCount.add(feedCategoryModuleDTOS.getTotal_ques_count());

                feedModuleQuesStatus.add(feedCategoryModuleDTOS.getQuest_submit_status());

                // Reassigned on each pass, so after the loop it holds only the last module's
                // feeds.
                feedsDetailsArrayList = FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0), Integer.parseInt(category_id), Integer.parseInt(module_id));

                System.out.println("____feedsDetailsArrayList.size()____ : " + feedsDetailsArrayList.size());

                // Adds to the static list that was cleared at the start of this method.
                CategoryFragment.feedCategorymoduleDTOArrayList.add(feedCategoryModuleDTOS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CardView getCardView() {
        return cardView;
    }


    /**
     * Returns true only when both read and write external storage are granted, or below API 23
     * where install grants them. Otherwise it issues two separate requests with code 1 and returns
     * false at once, without waiting for the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Opens the downloaded certificate. The path uses the same folder name and ViewFileName that
     * DownloadFile set, and a content URI comes from FileProvider with authority package name plus
     * ".provider". The read-grant flag lets the viewer app open that URI.
     */
    public void ViewPDF() {

        try {
            System.out.println("___ViewFileName_____ :   " + ViewFileName);

            File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + "knowledge_certificate_pdf" + "/" + ViewFileName);
            System.out.println("_____pdfFile_____ :  " + pdfFile);
            // The file URI is only logged; the intent uses the FileProvider URI.
            Uri path = Uri.fromFile(pdfFile);
            System.out.println("______path_____ : " + path);

            System.out.println("____getActivity().getApplicationContext().getPackageName()______ : "+getActivity().getApplicationContext().getPackageName());
            Uri apkURI = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", pdfFile);
            System.out.println("______apkURI_____ : "+apkURI);


            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkURI, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            Intent chooser = Intent.createChooser(intent, "Open Report");

            try {
                // With no app that handles PDFs, the user gets a toast instead of a crash.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "No application availble to view PDF", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Takes a URL and file name as parameters but reads the shared fields instead, and returns 1
     * when the file ends up non-empty, else 0.
     */
    private class DownloadFile extends AsyncTask<String, Integer, Integer> {

        /**
         * Runs on the main thread before the download and posts the notification with an empty
         * 0-of-100 bar.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            //Show the download notification
            build.setProgress(100, 0, false);
            mNotifyManager.notify(id, build.build());
            CommonMethods.getToastMessage(getActivity(), "Downloading... Please wait...");
        }


        /**
         * Updating progres bar
         * */
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            build.setProgress(100, progress[0], false);
            // Each update is posted under the same id, replacing the earlier notification.
            mNotifyManager.notify(id, build.build());
            super.onProgressUpdate(progress);
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected Integer doInBackground(String... params) {
            // The URL and file name come from the fields set by the click handler; ViewFileName is
            // set here so ViewPDF later opens the same file.
            String fileUrl = Certificate;
            System.out.println("*******fileUrl******* : " + fileUrl);
            ViewFileName = fileName_one;
            System.out.println("*******ViewFileName******* : " + ViewFileName);
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            Log.i("extStorageDirectory ", extStorageDirectory);
            File folder = new File(extStorageDirectory, "knowledge_certificate_pdf");
            // mkdir creates only the last directory level, and its result, false when the folder
            // already exists, is ignored.
            folder.mkdir();
            File pdfFile = new File(folder, ViewFileName);
            try {
                pdfFile.createNewFile();
                if (!pdfFile.createNewFile()) {
                    System.out.println("Successfully Downloaded");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The download runs on the background thread. 1 is returned when the file has
            // content, else 0, so onPostExecute reports completion only when something was
            // downloaded.
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return pdfFile.length() > 0 ? 1 : 0;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // On failure the notice reads "Download failed", and setProgress(0, 0, false) removes
            // the bar.
            if (result == null || result == 0) {
                build.setContentText("Download failed");
                build.setProgress(0, 0, false);
                mNotifyManager.notify(id, build.build());
                return;
            }
            build.setContentText("Completed");
            build.setProgress(0, 0, false);
            mNotifyManager.notify(id, build.build());

            // The Handler is created in onPostExecute on the main thread, so ViewPDF runs there
            // 10000 ms (10 s) after completion.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewPDF();
                }
            }, 10000);

        }
    }

}
