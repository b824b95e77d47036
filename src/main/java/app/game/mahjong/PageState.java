package app.game.mahjong;

/**
 * One page that the server sent with status 4, queued for the page screen (7), which is not part
 * of this project. Its text is the client's lastContent.
 */
public class PageState {
}
