package com.tornerex.dongqu.ui.activities;

/**
 * A county (town) news item's page: the news page without the read count, the original-link mark
 * and reading aloud, which its binding leaves out.
 */
public class CountyNewsDetailActivity extends NewesDetailActivity {
}
