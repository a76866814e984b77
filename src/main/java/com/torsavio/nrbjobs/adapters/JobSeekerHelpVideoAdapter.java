/*
 * Shows help videos as rows. Each row has a title, two icon-font glyphs and a WebView that renders
 * a small HTML page embedding the video URL in an iframe. JavaScript is turned on when the holder
 * is created and again on every bind, and a WebChromeClient is set once per holder. On each bind,
 * the glyph text views are looked up from the bound row, stored in adapter fields shared by all
 * rows, and given the icon typeface.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.YouTubeVideos;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class JobSeekerHelpVideoAdapter extends RecyclerView.Adapter<JobSeekerHelpVideoAdapter.VideoViewHolder> {

    Context context;
    private List<YouTubeVideos>list;
    /**
     * Adapter-level, not per holder. They point at the views of whichever row was created or bound
     * last, and onBindViewHolder finds them again before using them.
     */
    private TextView helpVideoIcon, helpVideoCircleIcon;
    Typeface iconFont ;

    public JobSeekerHelpVideoAdapter(Context context, List<YouTubeVideos> list) {

        this.context=context;
        this.list=list;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_job_seeker_help_video,parent, false);
        return new VideoViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {

        YouTubeVideos getValue = list.get(position);

        // A new client is set on each bind, so a recycled WebView always carries this behaviour.
        holder.videoWeb.setWebViewClient(new WebViewClient(){
            //if you click on a link inside your webView, the link
            //will not be opened from the browser but from your webView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        holder.videoWeb.getSettings().setJavaScriptEnabled(true);

        // The iframe has a fixed size of 400 by 400, whatever the row width.
        String embed="<html><body><iframe width=\"400\" height=\"400\" src=\""+getValue.getVideoUrl()+"\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
        // loadData renders the string as a page with no base URL. The iframe then fetches the
        // video from its own src.
        holder.videoWeb.loadData(embed,"text/html","utf-8");

        holder.idTextHelpVideoTitle.setText(getValue.getVideo_title());


        // The typeface is fetched on every bind and shared by both glyph views.
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        helpVideoIcon = holder.itemView.findViewById(R.id.helpVideoIcon);
        helpVideoCircleIcon = holder.itemView.findViewById(R.id.helpVideoCircleIcon);
        // Both glyph strings come from resources and only display as icons once the icon typeface
        // below is applied.
        helpVideoIcon.setText(context.getResources().getString(R.string.fa_bookmark));
        helpVideoIcon.setTypeface(iconFont);
        helpVideoCircleIcon.setText(context.getResources().getString(R.string.rectangle));
        helpVideoCircleIcon.setTypeface(iconFont);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder{

        WebView videoWeb;
        TextView idTextHelpVideoTitle;

        VideoViewHolder(View itemView) {
            super(itemView);

            idTextHelpVideoTitle=itemView.findViewById(R.id.idTextHelpVideoTitle);
            // These write the adapter-wide fields, not holder fields. onBindViewHolder overwrites
            // them again.
            helpVideoIcon= itemView.findViewById(R.id.helpVideoIcon);
            helpVideoCircleIcon=itemView.findViewById(R.id.helpVideoCircleIcon);
           videoWeb= itemView.findViewById(R.id.idVideoWebView);
           // Set once here for the holder's lifetime, and again on every bind.
           videoWeb.getSettings().setJavaScriptEnabled(true);

           // An empty subclass, so every chrome callback keeps the platform default behaviour.
           videoWeb.setWebChromeClient(new WebChromeClient(){



           });

        }



    }
}
