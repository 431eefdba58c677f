package chapters.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.page.TxtPage;
import app.reader.ReaderSettings;
import book.reader.BookBackgroundManager;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.PassCard;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookCopyrightView;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookPageFooter;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookTextView;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ChapterUnlockView;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {

    /**
     * Owned by the adapter. setData copies the page references into it, so later changes to the
     * caller's list do not reach it.
     */
    public List<TxtPage> items = new ArrayList<>();
    public ChapterUnlockView.UnlockActionListener unlockListener;
    public BookDetailsBean bookDetails;
    public PassCard passCard;
    /**
     * Stays true until setUseBonusUnlock is called, and every unlock page receives it on bind.
     */
    public Boolean useBonusUnlock = true;


    /**
     * Returns null instead of throwing for positions outside the list, for example -1 or
     * items.size().
     */
    public TxtPage getItem( int position ) {
        if ( position >= items.size() || position < 0 ) {
            return null;
        }

        return items.get( position );
    }

    public List<TxtPage> getItems() {
        return items;
    }

    // view type 1 is the chapter unlock page
    public boolean isUnlockType( int position ) {
        // Relies on the clamping in getItemViewType, so an out-of-range position reports the type
        // of the nearest end page.
        return getItemViewType( position ) == 1;
    }


    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType( int position ) {
        // Clamps the position before reading the type. With 5 pages, position 7 reads page 4 and
        // position -2 reads page 0. An empty list reports type 0, the text page.
        if ( position < 0 ) {
            position = 0;
        }

        if ( position >= items.size() && items.size() > 0 ) {
            position = items.size() - 1;
        }

        if ( items.isEmpty() ) {
            return 0;
        }

        return items.get( position ).getPageType();
    }

    @Override
    public void onBindViewHolder( @NonNull PageViewHolder holder, int position ) {
        bindPage( holder, position );
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        // 0: text page, 2: copyright page, anything else: chapter unlock page
        if ( viewType == 0 ) {
            View view = LayoutInflater.from( parent.getContext() ).inflate(
                    R.layout.chapters_item_book_page, parent, false );
            return new TextPageViewHolder( view );
        }

        if ( viewType == 2 ) {
            View view = LayoutInflater.from( parent.getContext() ).inflate(
                    R.layout.chapters_item_book_copyright, parent, false );
            return new CopyrightViewHolder( view );
        }

        View unlockView = LayoutInflater.from( parent.getContext() ).inflate(
                R.layout.chapters_item_chapter_unlock, parent, false );
        return new UnlockViewHolder( unlockView );
    }

    /**
     * Unlike getItem, this does not check the range: items.get throws IndexOutOfBoundsException
     * for a position outside the list.
     */
    public void bindPage( PageViewHolder holder, int position ) {
        holder.bindPage( items.get( position ), position );
    }

    /**
     * The list is cleared and refilled, then the whole list is rebound. The pages argument must
     * not be null, because addAll throws NullPointerException on null.
     */
    public void setData( BookDetailsBean bookDetails, List<TxtPage> pages ) {
        this.bookDetails = bookDetails;
        items.clear();
        items.addAll( pages );
        notifyDataSetChanged();
    }

    /**
     * Does not refresh anything. Only unlock pages bound after this call receive the new listener.
     */
    public void setUnlockListener( ChapterUnlockView.UnlockActionListener unlockListener ) {
        this.unlockListener = unlockListener;
    }

    public void setPassCard( PassCard card ) {
        this.passCard = card;
        notifyDataSetChanged();
    }

    public void setUseBonusUnlock( Boolean useBonusUnlock ) {
        this.useBonusUnlock = useBonusUnlock;
        notifyDataSetChanged();
    }

    public class TextPageViewHolder extends PageViewHolder {
        public LinearLayout header;
        public TextView title;
        public ImageView background;
        public BookTextView content;
        public BookPageFooter footer;

        public TextPageViewHolder( @NonNull View itemView ) {
            super( itemView );

            header = itemView.findViewById( R.id.page_header );
            title = itemView.findViewById( R.id.tv_page_header_title );
            footer = itemView.findViewById( R.id.page_footer );
            content = itemView.findViewById( R.id.tv_content );
            background = itemView.findViewById( R.id.iv_background );
        }

        /**
         * Text pages claim no touches, so the caller handles every touch on them.
         */
        @Override
        public boolean handleTouch(MotionEvent event) {
            return false;
        }

        /**
         * Page mode 1 shows the header and footer and loads image backgrounds. Any other mode
         * hides both and leaves image styles on a transparent background.
         */
        public void bindPage( TxtPage page, int position ) {
            int pageMode = ReaderSettings.getInstance().getPageModePref();
            content.setTextContent( page );

            header.setVisibility( pageMode == 1 ?
                    View.VISIBLE : View.GONE );

            footer.setVisibility( pageMode == 1 ?
                    View.VISIBLE : View.GONE );

            title.setText(page.getChapterName());
            String pageLabel = page.getPageLabel();

            if ( !TextUtils.isEmpty( pageLabel ) ) {
                // An empty page label leaves the footer's earlier progress text in place.
                footer.setProgress( pageLabel );
            }

            footer.updateTextColor();
            BookBackgroundBean bean = ReaderSettings.getInstance().getPageStyle();

            // Clears the image and the color left by an earlier bind of this recycled holder.
            // Without this, an old background image could remain under a new color style.
            background.setImageResource( 0 );
            background.setBackgroundColor( Color.TRANSPARENT );

            // The header title color comes from the style. Image styles use their own text color.
            // Color styles use the reading color resource when getBgDarkMode is 0, and the night
            // font color otherwise.
            int textColor = 0;
            if ( bean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE ) {
                BookBackgroundBean.BackgroundImage bgImg = bean.getBackgroundImage();

                if ( pageMode == 1 ) {

                    Glide.with( background ).load( bgImg.getBgImg() ).into( background );
                } else {
                    background.setBackgroundResource( R.color.chapters_transparent );
                }
                textColor = Color.parseColor( bgImg.getBgTextColor() );
            } else {
                BookBackgroundBean.BackgroundColor bgColor = bean.getBackgroundColor();

                String bgColorHex = BookBackgroundManager.getInstance().getBackgroundHex( bgColor );
                background.setBackgroundColor( Color.parseColor( bgColorHex ) );

                if ( bgColor.getBgDarkMode() == 0 ) {
                    textColor = androidx.core.content.ContextCompat.getColor(Utils.getApp(), R.color.chapters_book_read_color );
                } else {
                    textColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex( bgColor ));
                }
            }

            title.setTextColor( textColor );
            // Dims the header title to 40% opacity whatever its color.
            title.setAlpha(0.4f );
        }
    }

    public class UnlockViewHolder extends PageViewHolder {
        public LinearLayout header;
        public TextView title;
        public ImageView background;
        public ChapterUnlockView unlockView;
        /**
         * These three values are only overwritten when bookDetails is present. With no details, a
         * recycled holder keeps the numbers from its earlier bind.
         */
        public boolean coinUnlocked = false;
        public int countUnlocked = 0;
        public int adTimesPerDay = 0;

        public UnlockViewHolder( @NonNull View itemView ) {
            super( itemView );

            header = itemView.findViewById( R.id.page_header );
            title = itemView.findViewById( R.id.tv_page_header_title );
            unlockView = itemView.findViewById( R.id.chapter_unlock_view );
            background = itemView.findViewById( R.id.iv_background );
        }

        @Override
        public boolean handleTouch(MotionEvent event) {

            // Delegates to the unlock view, so touches on its controls can be claimed before the
            // reader handles them as page turns or taps.
            return unlockView.isTouchOnUnlockViews(event);
        }

        public void bindPage( TxtPage page, int position ) {
            if ( bookDetails != null ) {
                coinUnlocked = bookDetails.isCoinUnlocked();
                adTimesPerDay = bookDetails.getAdTimesPerday();
                countUnlocked = bookDetails.getCountAdUnlocked();
            }
            // Adapter-level state is pushed into the unlock view on every bind. That way recycled
            // holders pick up changes made through setPassCard, setUseBonusUnlock or
            // setUnlockListener.
            unlockView.updatePassCard(passCard);
            unlockView.setUseBonusUnlock(useBonusUnlock);
            unlockView.setChapterUnLockAction(unlockListener);
            unlockView.bindData( page, coinUnlocked, countUnlocked, adTimesPerDay );

            int pageMode = ReaderSettings.getInstance().getPageModePref();

            // Unlock pages have no footer, so only the header follows the page mode.
            header.setVisibility( pageMode == 1 ?
                    View.VISIBLE : View.GONE );

            title.setText(page.getChapterName());

            BookBackgroundBean bean = ReaderSettings.getInstance().getPageStyle();

            background.setImageResource( 0 );
            background.setBackgroundColor( Color.TRANSPARENT );

            int textColor = 0;
            // Uses the same background and title-color rules as the text page.
            if ( bean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE ) {
                BookBackgroundBean.BackgroundImage bgImg = bean.getBackgroundImage();

                if ( pageMode == 1 ) {

                    Glide.with( background ).load( bgImg.getBgImg() ).into( background );
                } else {
                    background.setBackgroundResource( R.color.chapters_transparent );
                }
                textColor = Color.parseColor( bgImg.getBgTextColor() );
            } else {
                BookBackgroundBean.BackgroundColor bgColor = bean.getBackgroundColor();

                String bgColorHex = BookBackgroundManager.getInstance().getBackgroundHex( bgColor );
                background.setBackgroundColor( Color.parseColor( bgColorHex ) );

                if ( bgColor.getBgDarkMode() == 0 ) {
                    textColor = androidx.core.content.ContextCompat.getColor(Utils.getApp(), R.color.chapters_book_read_color );
                } else {
                    textColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex( bgColor ) );
                }
            }
            title.setTextColor( textColor );
            title.setAlpha(0.4f );
        }
    }

    public class CopyrightViewHolder extends PageViewHolder {
        public LinearLayout header;
        public ImageView background;
        public BookPageFooter footer;
        public BookCopyrightView copyrightView;
        public TextView title;
        /**
         * Like the unlock counters, these strings are only refreshed when bookDetails is present,
         * and stay null if details were never set.
         */
        public String bookName;
        public String authorName;
        public String copyrightName;

        public CopyrightViewHolder(@NonNull View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.page_header);
            footer = itemView.findViewById(R.id.page_footer);
            copyrightView = itemView.findViewById(R.id.copyright_view);
            background = itemView.findViewById(R.id.iv_background);
            title = itemView.findViewById(R.id.tv_page_header_title);
        }

        @Override
        public boolean handleTouch(MotionEvent event) {
            return copyrightView.isEmailTouched( event );
        }

        @Override
        public void bindPage(TxtPage page, int position) {
            if (bookDetails != null) {
                bookName = bookDetails.getBookName();
                authorName = bookDetails.getAuthorName();
                copyrightName = bookDetails.getCopyrightName();
            }

            int pageMode = ReaderSettings.getInstance().getPageModePref();

            header.setVisibility( pageMode == 1 ?
                    View.VISIBLE : View.GONE );

            footer.setVisibility( pageMode == 1 ?
                    View.VISIBLE : View.GONE );

            title.setText(page.getChapterName());
            String pageLabel = page.getPageLabel();

            if ( !TextUtils.isEmpty( pageLabel ) ) {
                footer.setProgress( pageLabel );
            }

            footer.updateTextColor();

            // Called after the null check, so it may receive null strings when no book details
            // were given.
            copyrightView.bind(bookName, authorName, copyrightName);

            BookBackgroundBean bean = ReaderSettings.getInstance().getPageStyle();

            background.setImageResource( 0 );
            background.setBackgroundColor( Color.TRANSPARENT );

            int textColor = 0;
            // Uses the same background and title-color rules as the text page.
            if ( bean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE ) {
                BookBackgroundBean.BackgroundImage bgImg = bean.getBackgroundImage();

                if ( pageMode == 1 ) {
                    Glide.with(background).load( bgImg.getBgImg() ).into( background );
                } else {
                    background.setBackgroundResource( R.color.chapters_transparent );
                }
                textColor = Color.parseColor( bgImg.getBgTextColor() );
            } else {
                BookBackgroundBean.BackgroundColor bgColor = bean.getBackgroundColor();

                String bgColorHex = BookBackgroundManager.getInstance().getBackgroundHex( bgColor );
                background.setBackgroundColor( Color.parseColor( bgColorHex ) );

                if ( bgColor.getBgDarkMode() == 0 ) {
                    textColor = androidx.core.content.ContextCompat.getColor(Utils.getApp(), R.color.chapters_book_read_color );
                } else {
                    textColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex(bgColor));
                }
            }

            title.setTextColor( textColor );
            title.setAlpha(0.4f );
        }
    }

    /**
     * Common base for the three page holders. onBindViewHolder calls bindPage through the adapter,
     * and handleTouch answers whether a touch belongs to the page itself.
     */
    public abstract static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder( @NonNull View itemView ) {
            super( itemView );
        }

        public abstract void bindPage( TxtPage page, int position );

        public abstract boolean handleTouch( MotionEvent event );
    }
}
