package app.greeting2;

import java.io.File;

import app.proto.CardDocument;

/** A card and information about where it is stored on the device */
public final class SavedCard {

  public final CardDocument card;

  public final File file;

  /**
   * Pairs the card with the file that stores it.
   */
  public SavedCard(CardDocument card, File file) {
    this.card = card;
    this.file = file;
  }
}
