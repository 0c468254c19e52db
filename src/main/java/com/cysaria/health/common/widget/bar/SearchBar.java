/*
 * Builds a search input bar from an inflated layout and reports user actions to one listener.
 * Construction inflates the layout, looks up the edit field and the clear and search buttons,
 * applies the XML attributes (auto-search flag, hint, length limit) and then wires the listeners.
 * Each text edit shows or hides the clear button. Blank trimmed text fires onEmptyText, while
 * non-blank text fires onSearch only when auto-search is on. Taps on the search button, clear
 * button and back area are dispatched by id in onClick.
 */
package com.cysaria.health.common.widget.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cysaria.health.common.R;

public class SearchBar extends RelativeLayout implements View.OnClickListener {

    /**
     * 是否需要自动搜索
     */
    private boolean autoSearch = false;
    /**
     * Input field whose trimmed text drives the clear button's visibility and every search
     * callback.
     */
    private EditText searchEditText;
    /**
     * The clear button is hidden whenever the trimmed text is blank and shown otherwise; both
     * buttons route their clicks to onClick.
     */
    private View clearButton, searchButton;

    /**
     * Single receiver for all callbacks. It may be null, and then every event is dropped.
     */
    private SearchActionListener actionListener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void setupListeners() {
        this.searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (actionListener != null) {
                    actionListener.onFocusChanged(hasFocus);
                }
            }
        });

        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than the Editable and trims it, so input made only of
                // spaces counts as empty.
                final String currentString = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(currentString)) {
                    clearButton.setVisibility(View.GONE);
                    if (actionListener != null) {
                        actionListener.onEmptyText();
                    }
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // Without auto-search a non-blank edit only reveals the clear button, and
                    // searching waits for the search button.
                    if (actionListener != null && autoSearch) {
                        actionListener.onSearch(currentString);
                    }
                }
            }
        });

        this.clearButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        // The back area is looked up only here and is recognised by its id in onClick.
        this.findViewById(R.id.layout_back).setOnClickListener(this);
    }

    private void initView(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this view, so the lookups below must come after it; attributes are applied
        // before the listeners are attached.
        inflater.inflate(R.layout.widget_search_bar, this);

        searchEditText = (EditText) findViewById(R.id.et_search);
        clearButton = findViewById(R.id.layout_clean);
        searchButton = findViewById(R.id.layout_search);

        applyAttributes(attrs);
        setupListeners();
    }

    private void applyAttributes(AttributeSet attrs) {
        // attrs is null when the bar is built in code through the one-argument constructor, which
        // leaves the defaults: no auto-search, the layout's own hint, no length limit.
        if (attrs != null && getContext() != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchBar);
            if (typedArray != null) {
                autoSearch = typedArray.getBoolean(R.styleable.SearchBar_isNeedAutoSearch, false);

                final String hintContent = typedArray.getString(R.styleable.SearchBar_hintContent);
                if (!TextUtils.isEmpty(hintContent)) {
                    searchEditText.setHint(hintContent);
                }

                int maxLength = typedArray.getInt(R.styleable.SearchBar_maxLength, 0);
                // 0, the default, means no limit; setFilters replaces any filters already on the
                // field.
                if (maxLength != 0) {
                    searchEditText.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(maxLength)});
                }
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onClick(View view) {
        final int vId = view.getId();
        if (vId == R.id.layout_clean) {
            // Emptying the field triggers afterTextChanged, which hides this button and fires
            // onEmptyText.
            searchEditText.setText("");
        } else if (vId == R.id.layout_back) {
            if (actionListener != null) {
                actionListener.onBack();
            }
        } else if (vId == R.id.layout_search) {
            // Blank or all-space input is ignored, so this button never passes an empty key to
            // onSearch.
            final String curContent = searchEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(curContent) && actionListener != null) {
                actionListener.onSearch(curContent);
            }
        }
    }

    /**
     * Takes effect on the next text change; text already in the field is not searched.
     */
    public void setIsNeedAutoSearch(boolean isNeedAutoSearch) {
        this.autoSearch = isNeedAutoSearch;
    }

    public void setOnSearchActionListener(SearchActionListener listener) {
        this.actionListener = listener;
    }

    public void setSearchEtHint(String hint) {
        searchEditText.setHint(hint);
    }

    public void setSearchEtInputType(int inputType) {
        searchEditText.setInputType(inputType);
    }


    /**
     * Callbacks for the bar. onSearch receives trimmed, non-empty text from either auto-search or
     * the search button.
     */
    public interface SearchActionListener {
        public void onBack();
        void onSearch(String key);

        public void onFocusChanged(boolean hasFocus);
        void onEmptyText();
    }

}
