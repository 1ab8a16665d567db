/*
 * Shows one TV channel's screen: its logo, a tappable header that opens live playback, and a
 * scrolling list of the day's program guide with the current program marked. The channel name,
 * link and thumbnail come from the hosting activity's intent. The name selects a guide id, and
 * that id looks up a cached program list. A null list leaves the screen empty, an empty list
 * starts a background task that scrapes the guide page into that same list, and a filled list goes
 * straight to the adapter. Scroll events slide the live button away and move the title and logo
 * along with the header.
 */
package com.raldeto.tdt.espagna.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldeto.tdt.espagna.R;
import com.raldeto.tdt.espagna.app.TdtSpainApp;
import com.raldeto.tdt.espagna.managers.ChannelProgramManager;
import com.raldeto.tdt.espagna.mvp.common.utils.ConnectivityUtils;
import com.raldeto.tdt.espagna.mvp.common.utils.TVChannelUtils;
import com.raldeto.tdt.espagna.mvp.common.utils.TextUtils;
import com.raldeto.tdt.espagna.mvp.models.Program;
import com.raldeto.tdt.espagna.ui.activities.VideoViewActivity;
import com.raldeto.tdt.espagna.ui.adapters.ItemsAdapter;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HomeFragment extends Fragment {

    /**
     * These fields are package-private so the generated binding class can assign them. They stay
     * null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.list_program)
    ListView mListView;
    @BindView(R.id.watch_live_fab)
    FloatingActionButton mWatchLive;
    @BindView(R.id.channel_logo)
    ImageView mChannelLogo;
    @BindView(R.id.channel_logo_play)
    ImageView mChannelLogoPlay;
    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.empty_text_container)
    LinearLayout mEmptyTextContainer;
    @BindView(R.id.empty_image)
    ImageView mEmptyImage;

    /**
     * Built anew each time initProgramAdapter runs, from the main thread or from the loader's
     * onPostExecute.
     */
    private ItemsAdapter mItemsAdapter;
    private String channelName;
    /**
     * Index in the program list of the program airing now, set by initProgramAdapter and read by
     * the live button's click handler; it can be -1.
     */
    private int mCurrentProgramPosition;
    /**
     * Looked up by channel name and null if the name is not in the map. It serves both as the
     * cache key and as the string resource id of the guide page URL.
     */
    private Integer mUrlId;
    /**
     * Kept only so onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, Void> mProgramLoaderTask;
    private RelativeLayout mChannelContainer;
    /**
     * Placeholder inside the list header; its top offset anchors the title while the header
     * scrolls.
     */
    private View stickyViewSpacer;
    private TextView mTitleView;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);

        mChannelContainer = view.findViewById(R.id.channel_container);
        mTitleView = view.findViewById(R.id.titleView);
        // Inflated without a parent and added as the list's first row, so it scrolls with the
        // programs and shifts their list positions by the header count.
        View header = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.list_header, null);
        stickyViewSpacer = header.findViewById(R.id.stickyViewPlaceholder);
        mListView.addHeaderView(header);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Read before any animation starts; the idle branch animates the absolute
                // translation back to this value.
                int btnPosY = mWatchLive.getScrollY();
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // While scrolling by finger: move the button down by 150px
                    mWatchLive.animate().cancel();
                    // translationYBy is relative, so each start of a touch scroll or fling adds
                    // another 150 px until the idle branch sets an absolute value again.
                    mWatchLive.animate().translationYBy(150);
                } else if (scrollState == SCROLL_STATE_FLING) {
                    // Same while flinging
                    mWatchLive.animate().cancel();
                    mWatchLive.animate().translationYBy(150);

                } else {
                    // If scrolling is over, bring button back to original
                    // position
                    mWatchLive.animate().cancel();
                    mWatchLive.animate().translationY(btnPosY);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Runs only while the header is the first visible row; once it scrolls off, the
                // title and logo keep their last positions.
                if (mListView.getFirstVisiblePosition() == 0) {
                    View firstChild = mListView.getChildAt(0);
                    int topY = 0;
                    if (firstChild != null) {
                        topY = firstChild.getTop();
                    }

                    // The title follows the spacer but never goes above 0, and the logo moves at
                    // half the scroll. Example: spacer top 200 and header scrolled up 80 give topY
                    // -80, so the title sits at 120 and the logo at -40; once scrolled past 200
                    // the title stays at 0.
                    int heroTopY = stickyViewSpacer.getTop();
                    mTitleView.setY(Math.max(0, heroTopY + topY));
                    mChannelContainer.setY(topY * 0.5f);
                }
            }
        });

        String channelThumbnail = getActivity().getIntent().getStringExtra("channelThumbnail");
        // Both memory and disk caching are off, so the logo is fetched again each time the view is
        // created, from the http form of the URL.
        Glide
                .with(getActivity())
                .load(channelThumbnail.replace("https", "http"))
                .placeholder(R.drawable.ic_launcher)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mChannelLogo);
        channelName = getActivity().getIntent().getStringExtra("channelName");
        String channelLink = getActivity().getIntent().getStringExtra("channelLink");
        mUrlId = TVChannelUtils.getLinkedChannelMapProgramm().
                get(channelName);

        mTitleView.setText(String.format("Te veo hoy en %s", TextUtils.encodeStringUTF8(channelName)));
        // The header always opens the player. In the no-guide case below, the channel container
        // does too.
        header.setOnClickListener(v -> goToVideoPlayer(channelLink));


        ChannelProgramManager cache = TdtSpainApp.getChannelProgramManager();
        List<Program> programList = cache.getProgramByChannelId(mUrlId);
        // Null means this channel has no guide. The list shows the empty view, and the live button
        // and title are hidden.
        if (programList == null) {
            mChannelContainer.setOnClickListener(v -> goToVideoPlayer(channelLink));
            mListView.setEmptyView(mEmptyTextContainer);
            mWatchLive.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
        } else if(programList.isEmpty()){
            // The cached empty list is filled in place by the task, so later lookups for this id
            // find the scraped rows.
            mProgramLoaderTask = new ProgramLoader().execute();
        }else{
            initProgramAdapter(programList);
        }

        return view;
    }

    /**
     * Runs on the main thread, either straight from onCreateView or from the loader's
     * onPostExecute after a scrape.
     */
    private void initProgramAdapter(List<Program> programList) {
        mEmptyText.setVisibility(View.GONE);
        mItemsAdapter = new ItemsAdapter(getActivity(), programList, channelName);
        mListView.setAdapter(mItemsAdapter);
        mItemsAdapter.notifyDataSetChanged();

        // The current hour and minute are read on Spain's clock, the one the guide's times are
        // given in, before being compared with them.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Madrid"));
        calendar.setTime(new Date());
        int hourNow = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteNow = calendar.get(Calendar.MINUTE);
        mCurrentProgramPosition = 0;
        // Expects entries in ascending time order, each formatted "H:M" with digits. Otherwise
        // valueOf or times[1] throws. Example: 08:00, 09:30, 11:00 at 10:15 stops at 11:00 with
        // count 2, then steps back to 1 (09:30). If the first entry is later than now, the result
        // is -1. If none is later, it is the last index.
        for (Program program : programList) {
            String[] times = program.getTime().split(":");
            String hourProgram = times[0].replaceAll(" ", "");
            String minuteProgram = times[1].replaceAll(" ", "");
            if (Integer.valueOf(hourProgram) > hourNow
                    ||
                    Integer.valueOf(hourProgram) == hourNow && Integer.valueOf(minuteProgram) > minuteNow) {
                mCurrentProgramPosition--;
                break;
            }
            mCurrentProgramPosition++;
        }
        // The loop ends with a count equal to the size when no entry is later than now. Example:
        // three entries all earlier give 3, which is clamped to 2.
        mCurrentProgramPosition = Math.min(mCurrentProgramPosition, programList.size() - 1);
        mItemsAdapter.setCurrentProgram(mCurrentProgramPosition);

        mWatchLive.setOnClickListener(v -> {
            // Offset is half the list height minus half the button's height: 1200 and 56 give 572
            // px, scrolled over 1000 ms. List positions count the header rows before the programs.
            mListView.smoothScrollToPositionFromTop(mCurrentProgramPosition + mListView.getHeaderViewsCount(),
                    mListView.getHeight() / 2 - v.getHeight() / 2, 1000);
        });
    }

    /**
     * The checks run in order. With no connection the network_error text is shown; a connection
     * that is not fast gets a broadband warning; otherwise VideoViewActivity starts with the link
     * and the channel name.
     */
    private void goToVideoPlayer(String channelLink) {
        if (ConnectivityUtils.isConnected(getActivity())) {
            if (ConnectivityUtils.isConnectedFast(getActivity())) {
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("channelLink", channelLink);
                intent.putExtra("channelName", channelName);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Su conexión a Internet es deficiente, asegúrese de estar conectado a la banda ancha", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts the scrape if it is still running. AsyncTask then skips
        // onPostExecute, so the views are not touched after the fragment is destroyed.
        if (mProgramLoaderTask != null) {
            mProgramLoaderTask.cancel(true);
        }
        super.onDestroy();
    }


    // AsyncTask to scrape the channel's program guide page
    private class ProgramLoader extends AsyncTask<Void, Void, Void> {

        /**
         * The same list object the cache holds, so rows appended here also appear in the cache.
         */
        List<Program> mProgramList;

        /**
         * Read here, on the main thread, while the fragment is still attached to its activity.
         */
        private final String mUrl = getActivity().getString(mUrlId);
        /**
         * Set on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground returns.
         */
        private boolean mLoadFailed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the empty container as a loading indicator, with the image hidden, until rows
            // arrive.
            mEmptyTextContainer.setVisibility(View.VISIBLE);
            mEmptyImage.setVisibility(View.GONE);
            mEmptyText.setText(R.string.loading_pogress_text);
            mListView.setEmptyView(mEmptyTextContainer);
            mWatchLive.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {


            try {
                ChannelProgramManager cache = TdtSpainApp.getChannelProgramManager();
                mProgramList = cache.getProgramByChannelId(mUrlId);

                // mUrl is the guide page URL: mUrlId read as a string resource.
                Document doc = Jsoup.connect(mUrl).get();
                // Each div found under the elements of class fila is a candidate row.
                // populateProgram skips those that have no j_ficha element.
                Elements table = doc.getElementsByClass("fila").select("div");

                populateProgram(table, mProgramList);

            } catch (IOException e) {
                // On failure onPostExecute still runs, with whatever rows were appended, possibly
                // none, and says that the guide is not available.
                mLoadFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void dummy) {
            // Runs on the main thread after a successful load and after an IOException, and
            // restores the views that onPreExecute hid.
            mWatchLive.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            mEmptyTextContainer.setVisibility(View.GONE);
            initProgramAdapter(mProgramList);
            if (mLoadFailed) {
                Toast.makeText(getActivity(), getString(R.string.unvalaible_program_details), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * For each row that has a j_ficha element, it reads the details link, the digits of the
         * row's div id, the genre and title from the program block, and the time. It then appends
         * a Program to the given list, and does nothing if the list is null.
         */
        private void populateProgram(Elements table, List<Program> programList) {

            for (org.jsoup.nodes.Element e : table) {

                if (programList != null) {
                    org.jsoup.nodes.Element fiche = e.getElementsByClass("j_ficha").first();

                    if (fiche == null) {
                        continue;
                    }
                    String linkDetails = fiche.attr("href"); // will return URL
                    // attr on the selection returns the id of the first selected div that has one,
                    // or an empty string. Stripping non-digits keeps only its number.
                    String divId = e.select("div").attr("id");
                    String numberOnly = divId.replaceAll("[^0-9]", "");

                    org.jsoup.nodes.Element element = e.getElementsByClass("program").first();
                    String genre = element.getElementsByClass("genre").text();

                    String title = element.getElementsByClass("title").text();
                    String time = e.getElementsByClass("time").text();
                    Program program = new Program();
                    program.setTime(time);
                    program.setName(title);
                    program.setDescription(genre);
                    // The thumbnail link joins the last path segment of the guide URL with the
                    // row's digits. Example: a URL ending in "/x" and an id with digits 123 give
                    // ...fichaGuia/MxT123.
                    String[] bits = mUrl.split("/");
                    String name = bits[bits.length - 1];
                    String link = "https://www.movistarplus.es/recorte/n/fichaGuia/M" + name + "T" + numberOnly;
                    program.setThumbnailLink(link);
                    program.setLink(linkDetails);
                    programList.add(program);
                }
            }

        }
    }
}
