package com.appspot.swisscodemonkeys.libgreeting;

import android.os.Bundle;
import android.widget.GridView;

import app.greeting.BaseAppActivity;
import app.greeting2.CardLoadTask;
import app.greeting2.DeleteEntryListener;
import app.greeting2.OpenCardListener;
import app.greeting2.SavedCardAdapter;

import com.appspot.swisscodemonkeys.greeting.R;

/**
 * The list of saved cards. A click opens a card in the editor; a long click offers to delete it.
 */
public final class LoadGreetingCardActivity extends BaseAppActivity {
  public static final int DEFAULT_FLAGS = 0;

  public SavedCardAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.load_greeting_card);
    adapter = new SavedCardAdapter(this);
    GridView list = (GridView) findViewById(R.id.card_list);
    list.setAdapter(adapter);
    list.setOnItemClickListener(new OpenCardListener(this));
    list.setOnItemLongClickListener(new DeleteEntryListener(this));
    new CardLoadTask(this).execute(new Void[0]);
  }
}
