/*
 * Reports whether a text contains any word from a comma-separated list in a raw resource. The list
 * is loaded once into a static set shared by all callers. The synchronous check loads the list
 * lazily under double-checked locking, then does plain substring matching. The async variant runs
 * that same check on a new thread for each call. A load that yields no words leaves the cache
 * counting as unloaded, so the next check reads the resource again.
 */
package com.pelbelio.shootsoccer;

import android.content.Context;

import com.unity3d.player.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Utility class for checking sensitive words in text content.
 * Loads sensitive words from the raw resource sensitiveword and performs fast matching.
 */
public class SensitiveWordCheckUtil {

    private static final String RAW_FILE_NAME = "sensitiveword.txt";
    /**
     * Volatile so that a set assigned inside the synchronized block is seen by threads that read
     * it outside the lock. It stays null until the first non-blank check.
     */
    private static volatile Set<String> sSensitiveWords = null;
    
    /**
     * Callback interface for async check results
     */
    public interface CheckCallback {
        void onResult(boolean hasSensitiveWord);
    }
    
    /**
     * Check if text contains any sensitive words (synchronous, blocking)
     * Call this from a background thread for best performance.
     * 
     * @param context Android context for accessing resources
     * @param text The text content to check
     * @return true if sensitive words found, false otherwise
     */
    public static boolean checkSensitiveWord(Context context, String text) {
        // Blank or whitespace-only text returns false before any resource is read.
        if (context == null || text == null || text.trim().isEmpty()) {
            return false;
        }
        
        // Ensure words are loaded
        ensureWordsLoaded(context.getApplicationContext());
        
        // If reading failed or the resource held no words, nothing can match.
        if (sSensitiveWords == null || sSensitiveWords.isEmpty()) {
            return false;
        }
        
        // Fast matching: check if text contains any sensitive word
        for (String word : sSensitiveWords) {
            // Matching is case-sensitive containment, so the word "ab" matches "cabd". It stops at
            // the first hit, and the cost grows with the word count times the text length.
            if (word.length() > 0 && text.contains(word)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Check if text contains any sensitive words (asynchronous)
     * For non-empty input the callback is invoked on a worker thread;
     * otherwise it is invoked immediately with false.
     * 
     * @param context Android context for accessing resources
     * @param text The text content to check
     * @param callback Callback to receive the result
     */
    public static void checkSensitiveWordAsync(final Context context, final String text, final CheckCallback callback) {
        // For blank input, a non-null callback runs synchronously on the caller's thread. A null
        // callback is allowed on both paths.
        if (context == null || text == null || text.trim().isEmpty()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        
        // A fresh unpooled thread is started per call, and the callback runs on that worker
        // thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean hasSensitiveWord = checkSensitiveWord(context, text);
                if (callback != null) {
                    callback.onResult(hasSensitiveWord);
                }
            }
        }).start();
    }
    
    /**
     * Ensure sensitive words are loaded into memory
     */
    private static void ensureWordsLoaded(Context context) {
        // The outer check skips the lock once words are loaded. The inner recheck keeps two
        // threads that both saw an empty cache from loading twice.
        if (sSensitiveWords == null || sSensitiveWords.isEmpty()) {
            synchronized (SensitiveWordCheckUtil.class) {
                if (sSensitiveWords == null || sSensitiveWords.isEmpty()) {
                    sSensitiveWords = loadWordsFromRawResource(context);
                }
            }
        }
    }
    
    /**
     * Load comma-separated sensitive words from the raw resource
     */
    private static Set<String> loadWordsFromRawResource(Context context) {
        // Never returns null. Words are added only after the whole resource has been read, so an
        // exception while opening or reading yields an empty set.
        Set<String> words = new HashSet<>();
        BufferedReader reader = null;
        InputStream inputStream = null;
        
        try {
            inputStream = context.getResources().openRawResource(R.raw.sensitiveword);
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined with no separator, so a line break does not end a word: "foo" then
            // "bar,baz" yields "foobar" and "baz".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            
            String content = sb.toString();
            if (!content.isEmpty()) {
                // Pieces are trimmed and empty ones dropped, so " a, ,b," gives {"a","b"}, and
                // duplicates collapse in the set.
                String[] wordArray = content.split(",");
                for (String word : wordArray) {
                    if (word != null) {
                        word = word.trim();
                        if (!word.isEmpty()) {
                            words.add(word);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This second close covers the case where opening succeeded but the reader was never
            // built.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return words;
    }
}
