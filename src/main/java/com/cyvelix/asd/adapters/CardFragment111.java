/*
 * Shows one category as a card in a pager: the factory packs a position and parallel category
 * lists into the arguments, and onCreateView reads them back to fill the title, image, score and
 * certificate icon from the entry at that position. Tapping the card loads that category's modules
 * from the database into lists shared through CategoryFragment's static fields, then swaps in a
 * ModuleFragment. Tapping an enabled certificate label starts DownloadFile, which writes the PDF
 * to external storage while updating a notification. Five seconds after a successful download,
 * ViewPDF opens the file through a FileProvider URI.
 */
package com.cyvelix.asd.adapters;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.FeedCategoryModuleDAO;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.dto.FeedCategoryDTO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;
import com.cyvelix.asd.fragments.CategoryFragment;
import com.cyvelix.asd.fragments.ModuleFragment;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class CardFragment111 extends Fragment {

    private CardView cardView;
    TextView certificate_TV, averageScore_TV;
    public FeedModuleAdapter adapter;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Name of the file DownloadFile writes; ViewPDF rebuilds the path from it, so it must be set
     * before ViewPDF runs.
     */
    String ViewFileName;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder build;

    String fileName_one;
    String PdflinkStr;
    int filename;
    Double randomValue;

    ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<>();
    ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<>();
    ArrayList<String> feedCategoryName = new ArrayList<>();
    ArrayList<String> feedcategoryId = new ArrayList<>();
    ArrayList<String> feedcategoryImage = new ArrayList<>();
    ArrayList<String> category_certificatepath_arraylist;
    ArrayList<String> category_totalscore_arraylist;


    ArrayList<String> category_image_arraylist;
    ArrayList<String> category_id_arraylist;
    ArrayList<String> category_name_arraylist;
    int Category_id;
    String Category_name;

    String Certificate;
    /**
     * Channel id given to the notification builder; the separate id field below is used for every
     * notify call, so each update replaces the same notification.
     */
    String CHANNEL_ID = "1";
    CharSequence name = "my_channel_01";
    /**
     * Bounds for the random file-name prefix: Math.random() * (Max - Min) ranges from 0 up to just
     * under 999000, and Min is not added back.
     */
    int Min = 1000;
    int Max = 1000000;
    int id = 1;

    /**
     * Parallel lists refilled by moduleMethodCatid, holding one entry per module of the selected
     * category at the same index in each list.
     */
    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<>();
    ArrayList<String> feedmoduleId = new ArrayList<>();
    ArrayList<String> feedModuleName = new ArrayList<>();
    ArrayList<String> feedModuleImage = new ArrayList<>();
    ArrayList<String> feedModuleTotalFeeds = new ArrayList<>();
    ArrayList<String> feedModuleUnreadFeeds = new ArrayList<>();
    ArrayList<String> feedModuleQuesStatus = new ArrayList<>();
    ArrayList<String> feedModuleTotalScore = new ArrayList<>();
    ArrayList<String> feedModuleQuesCount = new ArrayList<>();
    ArrayList<String> feedModuleSize = new ArrayList<>();
    ArrayList<String> feedCompanyId = new ArrayList<>();

    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_feeds_modulewise_unread;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;

    /**
     * Every card receives the same full lists and picks its own entry by position; for example,
     * position 2 reads index 2 of each list, so the lists must share one order.
     */
    public static Fragment getInstance(int position, ArrayList<String> feedcategoryId, ArrayList<String> feedCategoryName, ArrayList<String> feedcategoryImage, ArrayList<String> category_certificatepath, ArrayList<String> category_totalscore) {
        CardFragment111 f = new CardFragment111();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putStringArrayList("feedcatid", feedcategoryId);
        args.putStringArrayList("feedcatname", feedCategoryName);
        args.putStringArrayList("feedcatimage", feedcategoryImage);
        args.putStringArrayList("feedcat_certificatepath", category_certificatepath);
        args.putStringArrayList("feedcat_totalscore", category_totalscore);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_viewpager, container, false);
        cardView = (CardView) view.findViewById(R.id.cardView);
        // Lets the elevation grow to eight times its starting value; for example, a 2f elevation
        // allows a maximum of 16f.
        cardView.setMaxCardElevation(cardView.getCardElevation() * 8.0F);
        TextView title_category = (TextView) view.findViewById(R.id.title);
        ImageView category_image_IV = (ImageView) view.findViewById(R.id.category_image_IV);
        certificate_TV = (TextView) view.findViewById(R.id.certificate_TV);
        averageScore_TV = (TextView) view.findViewById(R.id.averageScore_TV);
        // Asks for storage access up front, so that the later certificate download can write to
        // external storage; the returned flag is not used here.
        isStoragePermissionGranted();
        category_id_arraylist = getArguments().getStringArrayList("feedcatid");
        category_name_arraylist = getArguments().getStringArrayList("feedcatname");
        category_image_arraylist = getArguments().getStringArrayList("feedcatimage");
        category_certificatepath_arraylist = getArguments().getStringArrayList("feedcat_certificatepath");
        category_totalscore_arraylist = getArguments().getStringArrayList("feedcat_totalscore");
        try {
            String getFirstletter = String.valueOf(category_name_arraylist.get(getArguments().getInt("position")));
            System.out.println("__(category_name_arraylist.get(getArguments().getInt(\"position\"))___  : " + getArguments().getInt("position"));
            title_category.setText(getFirstletter);
            // Formats the score to one decimal in the default locale, so "72.456" becomes "72.5".
            // A value that does not parse throws and skips the rest of this block, including the
            // image load.
            String formattedString = String.format("%.1f", Float.parseFloat(category_totalscore_arraylist.get(getArguments().getInt("position"))));
            // Hides a zero score. The extra Locale.US format catches zero even where the default
            // locale writes "0,0", which the plain string checks would miss.
            if ("".equalsIgnoreCase(formattedString) || "null".equalsIgnoreCase(formattedString) || "0".equalsIgnoreCase(formattedString) || "0.0".equalsIgnoreCase(formattedString)
                    || "0.0".equals(String.format(Locale.US, "%.1f", Float.parseFloat(category_totalscore_arraylist.get(getArguments().getInt("position")))))) {
                averageScore_TV.setText("");

            } else {
                averageScore_TV.setText(formattedString + "%");
            }

            // Loads the category image asynchronously, showing the placeholder drawable until it
            // arrives or if loading fails.
            Picasso.with(getActivity()).load(category_image_arraylist.get(getArguments().getInt("position"))).placeholder(R.drawable.pando_default_image_new).into(category_image_IV);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loads this category's modules into the shared lists before replacing the frame container
        // with ModuleFragment. The transaction goes on the back stack, so Back returns to the
        // cards; the id is parsed to int for the query and turned back into a String for the
        // bundle.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryFragment categoryFragment = new CategoryFragment();
                Category_id = Integer.parseInt(category_id_arraylist.get(getArguments().getInt("position")));
                Category_name = category_name_arraylist.get(getArguments().getInt("position"));
                moduleMethodCatid(Category_id);
                Fragment fragment = new ModuleFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("category_id", String.valueOf(Category_id));
                bundle.putSerializable("category_name", String.valueOf(Category_name));
                fragment.setArguments(bundle);
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment, getString(R.string.module_grid_view)).addToBackStack(getString(R.string.module_grid_view)).commit();
            }
        });

        // An empty or "null" certificate path gets the gray icon, and the click handler below does
        // nothing for it; any other value gets the white icon.
        Certificate = String.valueOf(category_certificatepath_arraylist.get(getArguments().getInt("position")));
        if ("".equalsIgnoreCase(Certificate) || "null".equalsIgnoreCase(Certificate)) {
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
                    if ("".equalsIgnoreCase(Certificate) || "null".equalsIgnoreCase(Certificate)) {

                    } else {
                        // Prefixes a random whole number so repeated downloads go to different
                        // files; for example, 0.25 * 999000 = 249750 gives a name starting with
                        // 249750.
                        randomValue = Math.random() * (Max - Min);
                        filename = randomValue.intValue();
                        fileName_one = filename + "Pando_Category.pdf";
                        PdflinkStr = String.valueOf(category_certificatepath_arraylist.get(getArguments().getInt("position")));
                        System.out.println("______Certificate_Path______  : " + PdflinkStr);
                        // DownloadFile's callbacks use mNotifyManager and build, so both are
                        // created here on every click before execute.
                        mNotifyManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        build = new NotificationCompat.Builder(getActivity(), "Pando_Category_Certificate")
                                .setContentTitle("Download Certificate")
                                .setContentText("Download in progress...")
                                .setSmallIcon(R.drawable.certificate_download)
                                .setChannelId(CHANNEL_ID);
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
     * Empties CategoryFragment's static list view and reloads the modules for this card's
     * category; CategoryFragment.listview and adapter1 must already be set.
     */
    public void cardview_Press() {
        CategoryFragment categoryFragment = new CategoryFragment();
        System.out.println("_______getArguments().getInt(\"position\"))______ : " + Integer.parseInt(category_id_arraylist.get(getArguments().getInt("position"))));
        Category_id = Integer.parseInt(category_id_arraylist.get(getArguments().getInt("position")));
        CategoryFragment.listview.setAdapter(null);
        CategoryFragment.adapter1.notifyDataSetChanged();
        moduleMethodCatid(Category_id);
    }

    /**
     * Clears the local lists and CategoryFragment's shared DTO list, then queries database 1 for
     * the modules of one category. It shows CategoryFragment's empty message or list view
     * depending on the result, then copies each row's fields into the parallel lists and appends
     * the DTO to the shared list; results go only into these fields.
     */
    public void moduleMethodCatid(int category_id_select) {
        // All clears share one try. feedsDetailsArrayList is null until the loop first assigns it,
        // so its clear runs last, leaving every other clear done before any exception is caught.
        try {
            CategoryFragment.feedCategorymoduleDTOArrayList.clear();
            feedCategorymoduleDTOS.clear();
            feedcategoryId.clear();
            feedCategoryName.clear();
            feedmoduleId.clear();
            feedmoduleId.clear();
            feedModuleName.clear();
            feedModuleImage.clear();
            feedModuleTotalFeeds.clear();
            feedModuleUnreadFeeds.clear();
            feedModuleTotalScore.clear();
            feedModuleQuesCount.clear();
            feedModuleQuesStatus.clear();
            feedsDetailsArrayList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        feedCategorymoduleDTOS = FeedCategoryModuleDAO.getInstance().getFeedModuleWhereCategory(DatabaseContext.getDBObject(1), category_id_select);
        try {
            // An empty query result shows noModuleTV and hides the list; otherwise the reverse.
            if (feedCategorymoduleDTOS.size() != 0) {
                CategoryFragment.noModuleTV.setVisibility(View.GONE);
                CategoryFragment.listview.setVisibility(View.VISIBLE);
            } else {
                CategoryFragment.noModuleTV.setVisibility(View.VISIBLE);
                CategoryFragment.listview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A non-numeric category or module id makes Integer.parseInt throw, which ends the
            // loop with the lists filled only up to that row.
            for (int i = 0; i < feedCategorymoduleDTOS.size(); ++i) {
                FeedCategoryModuleDTO feedCategoryModuleDTO = feedCategorymoduleDTOS.get(i);
                String catId = feedCategoryModuleDTO.getCategory_id();
                feedcategoryId.add(catId);

                String catName = feedCategoryModuleDTO.getCategory_name();
                feedCategoryName.add(catName);

                String moduleId = feedCategoryModuleDTO.getModule_id();
                feedmoduleId.add(moduleId);

                String moduleName = feedCategoryModuleDTO.getModule_name();
                feedModuleName.add(moduleName);
                System.out.println("_____ Module Name in get Data____ : " + feedCategoryModuleDTO.getModule_name());


                String moduleImage = feedCategoryModuleDTO.getModule_image();
                feedModuleImage.add(moduleImage);

                String moduleTotalFeeds = feedCategoryModuleDTO.getTotal_module_feeds();
                feedModuleTotalFeeds.add(moduleTotalFeeds);

                String moduleUnReadFeeds = feedCategoryModuleDTO.getUnread_module_feeds();
                feedModuleUnreadFeeds.add(moduleUnReadFeeds);

                String moduleTotalScore = feedCategoryModuleDTO.getTotal_score();
                feedModuleTotalScore.add(moduleTotalScore);

                String moduleQuestCount = feedCategoryModuleDTO.getTotal_ques_count();
                feedModuleQuesCount.add(moduleQuestCount);

                String modulequestStatus = feedCategoryModuleDTO.getQuest_submit_status();
                feedModuleQuesStatus.add(modulequestStatus);

                // Queries database 0 for the feeds of this category and module; the field is
                // replaced on each pass, so after the loop it holds only the last module's feeds.
                feedsDetailsArrayList = FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0), Integer.parseInt(feedCategoryModuleDTO.getCategory_id()), Integer.parseInt(feedCategoryModuleDTO.getModule_id()));
                System.out.println("____feedsDetailsArrayList.size()____ : " + feedsDetailsArrayList.size());

                CategoryFragment.feedCategorymoduleDTOArrayList.add(feedCategoryModuleDTO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CardView getCardView() {
        return cardView;
    }

    /**
     * Returns true below API 23, or when both read and write storage are granted. Otherwise it
     * requests each permission with request code 1 and returns false without waiting for the
     * user's answer.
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
            return true;
        }
    }

    /**
     * Runs the certificate download off the main thread and reports through the shared
     * notification. The result is 1 or 0 and decides which message onPostExecute shows.
     */
    private class DownloadFile extends AsyncTask<String, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts a determinate bar at 0 of 100 before the background work begins.
            build.setProgress(100, 0, false);
            mNotifyManager.notify(id, build.build());
            CommonMethods.getToastMessage(getActivity(), "Downloading... Please wait...");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Treats the first published value as progress out of 100.
            int progress = values[0];   //get current progress
            build.setProgress(100, progress, false);   //update progressbar
            mNotifyManager.notify(id, build.build());
            super.onProgressUpdate(values);

        }

        @Override
        protected Integer doInBackground(String... arg0) {

            // The source URL comes from the Certificate field set in onCreateView, and the file
            // name comes from fileName_one, which the click handler sets before execute.
            String fileUrl = Certificate;
            System.out.println("*******fileUrl******* : " + fileUrl);
            ViewFileName = fileName_one;
            System.out.println("*******fileName******* : " + ViewFileName);
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            Log.i("extStorageDirectory ", extStorageDirectory);
            String folderName = "Pando_Category_Certificate";
            // The folder sits at the root of external storage; mkdir returns false when the folder
            // already exists, and the download proceeds either way.
            File folder = new File(extStorageDirectory, folderName);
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
            FileDownloader.downloadFile(fileUrl, pdfFile);
            // 1 when the file has content, else 0, so onPostExecute reports completion only when
            // something was downloaded.
            return pdfFile.length() > 0 ? 1 : 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Passing 0 as the maximum removes the progress bar, so the notification shows only
            // the failure text.
            if (result == null || result == 0) {
                build.setContentText("Download failed");
                build.setProgress(0, 0, false);
                mNotifyManager.notify(id, build.build());
                return;
            }
            // Replaces the in-progress text and removes the bar in the same notification, which
            // shares its id.
            build.setContentText("Download completed");
            build.setProgress(0, 0, false);
            mNotifyManager.notify(id, build.build());

            // Open the downloaded certificate after a short delay
            Handler handler = new Handler();
            // The Handler is created on the main thread in onPostExecute, so ViewPDF runs there
            // five seconds later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewPDF();
                }

            }, 5000);

        }
    }

    /**
     * Rebuilds the path DownloadFile wrote (external storage root, folder, ViewFileName) and opens
     * it through a content URI from the FileProvider registered under the package name plus
     * ".provider". The read-permission flag lets the viewer open that URI, and NO_HISTORY keeps
     * the viewer off the back stack.
     */
    public void ViewPDF() {
        try {
            System.out.println("___ViewFileName_____ :   " + ViewFileName);
            File pdfFile = new File(Environment.getExternalStorageDirectory() + "/Pando_Category_Certificate/" + ViewFileName);
            System.out.println("_____pdfFile_____ :  " + pdfFile);
            Uri path = Uri.fromFile(pdfFile);
            System.out.println("____getActivity().getApplicationContext().getPackageName()______ : " + getActivity().getApplicationContext().getPackageName());
            // The authority string must match the provider declared for this package, or
            // getUriForFile throws and the outer catch swallows it.
            Uri apkURI = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", pdfFile);
            System.out.println("______apkURI_____ : " + apkURI);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(apkURI, "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // When no installed app handles application/pdf, the user sees a toast instead.
            try {
                startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "No application availble to view PDF", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } catch (Exception e) {
            // This also covers the fragment being detached when the delayed call arrives, since
            // getActivity then returns null.
            e.printStackTrace();
        }
    }
}
