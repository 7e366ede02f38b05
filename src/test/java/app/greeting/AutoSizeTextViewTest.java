package app.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoSizeTextViewTest {

  private static AutoSizeTextView measured(String text) {
    AutoSizeTextView view = new AutoSizeTextView(RuntimeEnvironment.getApplication());
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
    view.setText(text);
    view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return view;
  }

  @Test
  public void tooLongTextShrinksToAWholeSizeThatFitsOneLine() {
    String text = "Happy birthday to you";
    AutoSizeTextView view = measured(text);
    float size = view.getTextSize();
    assertTrue(size < 40 && size >= IoUtil.dpToPx(8));
    assertEquals(Math.floor(size), size, 0f);
    assertTrue(view.getPaint().measureText(text) < 199);
    view.getPaint().setTextSize(size + 2);
    assertTrue(view.getPaint().measureText(text) > 199);
  }

  @Test
  public void textThatFitsKeepsTheAskedSize() {
    assertEquals(40f, measured("Hi").getTextSize(), 0f);
  }
}
