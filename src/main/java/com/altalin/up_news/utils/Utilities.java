/*
 * Provides a blocking image download and the two fixed newspaper catalogs used by the grid
 * screens. getBitmapFromURL opens an HTTP connection, decodes the response body into a Bitmap and
 * disconnects in a finally block. localNewspapers and nationalNewspapers each clear the caller's
 * list and build entries of name, web address and logo resource. They append the entries in a set
 * display order and return that same list, so a caller can ignore the return value, as
 * NewsPaperFragment does.
 */
package com.altalin.up_news.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.altalin.up_news.R;
import com.altalin.up_news.model.NewsPaper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Utilities {


    // Returns null when the image can't be loaded
    public static  Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap = null;
        HttpURLConnection connection = null;
        try {
            // A malformed address throws MalformedURLException, which is an IOException, so it
            // also ends in a null result.
            URL url = new URL(src);
            // The cast expects an http or https address, since only those schemes yield an
            // HttpURLConnection.
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null, without throwing, for data it cannot decode; an error
            // status instead makes getInputStream throw IOException, which the catch below
            // absorbs.
            myBitmap = BitmapFactory.decodeStream(input);
            input.close();

        } catch (IOException e) {
        } finally {
            // Disconnect runs on success and on failure; the null check covers a failure before
            // openConnection returned.
            if (connection != null)
                connection.disconnect();
        }
        return myBitmap;
    }

    /**
     * Takes a raw ArrayList, so any list compiles here; the list returned is the argument itself,
     * not a copy.
     */
    public static List<NewsPaper> localNewspapers(ArrayList mNewsPapers) {

        // Clearing first means a repeated call leaves the same twelve entries instead of doubling
        // them.
        mNewsPapers.clear();
        // Each entry pairs a display name, the page opened on tap, and a logo drawable; several
        // logos are shared with the national catalog.
        NewsPaper jagran = new NewsPaper("Jagran", Uri.parse("http://m.jagran.com/uttar-pradesh.php"), R.drawable.ic_ln_jagran);
        NewsPaper bhaskar = new NewsPaper("Dainik Bhaskar", Uri.parse("http://m.bhaskar.com/up/"), R.drawable.ic_national_bhaskar);
        NewsPaper news18UP = new NewsPaper("News 18", Uri.parse("http://m.news18.com/uttar-pradesh"), R.drawable.ic_news18);
        NewsPaper zeenewsUP = new NewsPaper("Zee News", Uri.parse("http://zeenews.india.com/state/uttar-pradesh"), R.drawable.ic_ln_zee);
        NewsPaper prabhatKhabar = new NewsPaper("Prabhat Khabar", Uri.parse("http://m.prabhatkhabar.com/news/up/"), R.drawable.ic_prabhat_khabar);
        NewsPaper oneindiaUP = new NewsPaper("One India", Uri.parse("http://www.oneindia.com/topic/uttar-pradesh"), R.drawable.ic_national_oneindia);
        NewsPaper hindustan = new NewsPaper("Hindustan Hindi", Uri.parse("http://www.livehindustan.com/uttarpradesh/9-l.html"), R.drawable.ic_national_livehindustan);
        NewsPaper amarUjala = new NewsPaper("Amar Ujala", Uri.parse("http://m.amarujala.com/channels/states/uttar-pradesh/"), R.drawable.ic_national_amarujala);
        NewsPaper toiUP = new NewsPaper("Times of India", Uri.parse("http://m.timesofindia.com/city/lucknow"), R.drawable.ic_national_toi);
        NewsPaper navbharat = new NewsPaper("Navbharat Times", Uri.parse("http://m.nbt.in/text/states.php?statename=up&stateSltBtn=Go"), R.drawable.ic_national_nbt);
        // IBN Live is built but not added to the list
        NewsPaper ibn = new NewsPaper("IBN Live", Uri.parse("http://m.ibnlive.com/ibn/citynews/patna.html"), R.drawable.ic_national_ibn);
        NewsPaper ndtvUP = new NewsPaper("NDTV", Uri.parse("http://m.ndtv.com/topic/uttar-pradesh"), R.drawable.ic_national_ndtv);
        NewsPaper indiaTodayUP = new NewsPaper("Indian Today", Uri.parse("http://indiatoday.intoday.in/subcategory/uttar-pradesh/1/1.html"), R.drawable.ic_national_indiatoday);

        // The order of these adds is the grid order, which differs from the order in which the
        // entries are built above.
        mNewsPapers.add(amarUjala);
        mNewsPapers.add(jagran);
        mNewsPapers.add(hindustan);
        mNewsPapers.add(bhaskar);
        mNewsPapers.add(zeenewsUP);
        mNewsPapers.add(prabhatKhabar);
        mNewsPapers.add(news18UP);
        mNewsPapers.add(ndtvUP);
        mNewsPapers.add(oneindiaUP);
        mNewsPapers.add(toiUP);
        mNewsPapers.add(navbharat);
        mNewsPapers.add(indiaTodayUP);

        return mNewsPapers;
    }

    /**
     * Follows the same contract as localNewspapers: it clears the argument, fills it and returns
     * it, here with eighteen entries.
     */
    public static List<NewsPaper> nationalNewspapers(ArrayList mNewsPapers) {

        // Clearing keeps repeated calls from stacking a second copy of the catalog onto the list.
        mNewsPapers.clear();

        NewsPaper thehindu = new NewsPaper("The Hindu", Uri.parse("http://m.thehindu.com/"), R.drawable.ic_national_thehindu);
        NewsPaper abp = new NewsPaper("ABP Live", Uri.parse("http://www.abplive.in/"), R.drawable.ic_national_abplive);
        NewsPaper hindustantimes = new NewsPaper("Hindustan Times", Uri.parse("http://www.hindustantimes.com/"), R.drawable.ic_national_ht);
        NewsPaper jagran = new NewsPaper("Jagran", Uri.parse("http://m.jagran.com/"), R.drawable.ic_ln_jagran);
        NewsPaper bhaskar = new NewsPaper("Dainik Bhaskar", Uri.parse("http://m.bhaskar.com/"), R.drawable.ic_national_bhaskar);
        NewsPaper dna = new NewsPaper("dna", Uri.parse("http://www.dnaindia.com/"), R.drawable.ic_national_dna);
        NewsPaper zeenews = new NewsPaper("Zee News", Uri.parse("http://zeenews.india.com/"), R.drawable.ic_ln_zee);
        NewsPaper ibn = new NewsPaper("IBN Live", Uri.parse("http://beta.m.ibnlive.com/"), R.drawable.ic_national_ibn);
        NewsPaper indianexpress = new NewsPaper("The Indian Express", Uri.parse("http://indianexpress.com/"), R.drawable.ic_national_indianexpress);
        NewsPaper oneindia = new NewsPaper("One India", Uri.parse("http://news.oneindia.in/"), R.drawable.ic_national_oneindia);
        NewsPaper amarUjala = new NewsPaper("Amar Ujala", Uri.parse("http://m.amarujala.com/"), R.drawable.ic_national_amarujala);
        NewsPaper toi = new NewsPaper("Times of India", Uri.parse("http://m.timesofindia.com"), R.drawable.ic_national_toi);
        NewsPaper ecotimes = new NewsPaper("Economic Times", Uri.parse("http://m.economictimes.com/"), R.drawable.ic_national_et);
        NewsPaper bi = new NewsPaper("Business Insider", Uri.parse("http://www.businessinsider.in/"), R.drawable.ic_national_bi);
        NewsPaper aajtak = new NewsPaper("Aaj Tak", Uri.parse("http://m.aajtak.in/index.jsp"), R.drawable.ic_national_aajtak);
        NewsPaper ndtv = new NewsPaper("NDTV", Uri.parse("http://m.ndtv.com/"), R.drawable.ic_national_ndtv);
        NewsPaper deccan = new NewsPaper("Deccan Herald", Uri.parse("http://m.deccanherald.com/"), R.drawable.ic_national_deccan);
        NewsPaper indiaToday = new NewsPaper("Indian Today", Uri.parse("http://m.indiatoday.in/"), R.drawable.ic_national_indiatoday);

        // These adds again set the grid order; each paper built above is added exactly once.
        mNewsPapers.add(ndtv);
        mNewsPapers.add(abp);
        mNewsPapers.add(thehindu);
        mNewsPapers.add(ibn);
        mNewsPapers.add(indianexpress);
        mNewsPapers.add(dna);
        mNewsPapers.add(bi);
        mNewsPapers.add(indiaToday);
        mNewsPapers.add(deccan);
        mNewsPapers.add(ecotimes);
        mNewsPapers.add(toi);
        mNewsPapers.add(oneindia);
        mNewsPapers.add(hindustantimes);
        mNewsPapers.add(aajtak);
        mNewsPapers.add(bhaskar);
        mNewsPapers.add(amarUjala);
        mNewsPapers.add(jagran);
        mNewsPapers.add(zeenews);

        return mNewsPapers;
    }
}
