package girls.es.com.hotvoicecallgirls.chatbot;

/**
 * One line of a conversation, said by the user or by the bot.
 */
public class BotThought {
    /**
     * This is null until setText is called. Nothing here checks for that.
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
