/*
 * Supplies the reflected generic type List<X> for each bean class so Gson can turn a JSON array
 * into a typed list. For example, gson.fromJson(json, ListTypeUtils.NewsItem()) gives a
 * List<NewsItem>. Each method builds an anonymous TypeToken subclass, which keeps the element type
 * that a plain List.class would lose to erasure, and returns its Type. The methods share no state.
 */
package com.tornerex.dongqu.utils;

import com.google.gson.reflect.TypeToken;
import com.tornerex.dongqu.beans.ADynamicsItem;
import com.tornerex.dongqu.beans.AddrInfo;
import com.tornerex.dongqu.beans.AdvertBean;
import com.tornerex.dongqu.beans.ChatItem;
import com.tornerex.dongqu.beans.ChooseCityBean;
import com.tornerex.dongqu.beans.ConvertRecordBean;
import com.tornerex.dongqu.beans.FCityState;
import com.tornerex.dongqu.beans.FProgram;
import com.tornerex.dongqu.beans.FProgramme;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.LinkItem;
import com.tornerex.dongqu.beans.LiveDynamic;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.VoteOption;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Nothing is cached between calls; each call makes a new token, so a caller that parses often can
 * keep the returned Type in a field.
 */
public class ListTypeUtils {


    /**
     * Returns the type of List<FocusColumn>.
     */
    public static Type FocusColums(){
        return new TypeToken<List<FocusColumn>>(){}.getType();
    }

    public static Type NewsItem(){
        return new TypeToken<List<NewsItem>>(){}.getType();
    }

    public static Type LiveItem(){
        return new TypeToken<List<LiveItem>>(){}.getType();
    }

    public static Type FProgramme(){
        return new TypeToken<List<FProgramme>>(){}.getType();
    }
    /**
     * Returns the type of List<ADynamicsItem>.
     */
    public static Type ADynamicItem(){
        return new TypeToken<List<ADynamicsItem>>(){}.getType();
    }

    public static Type FCityState(){
        return new TypeToken<List<FCityState>>(){}.getType();
    }

    public static Type FProgram(){
        return new TypeToken<List<FProgram>>(){}.getType();
    }
    public static Type VoteOption(){
        return new TypeToken<List<VoteOption>>(){}.getType();
    }

    public static Type FSubscribe(){
        return new TypeToken<List<FSubscribe>>(){}.getType();
    }
    public static Type ChatItem(){
        return new TypeToken<List<ChatItem>>(){}.getType();
    }
    public static Type LiveDynamic(){
        return new TypeToken<List<LiveDynamic>>(){}.getType();
    }
    /**
     * Returns the type of List<ConvertRecordBean>. As with several others here, the method name is
     * not the element class name.
     */
    public static Type ConvertRecord(){
        return new TypeToken<List<ConvertRecordBean>>(){}.getType();
    }
    public static Type AddrInfo(){
        return new TypeToken<List<AddrInfo>>(){}.getType();
    }
    public static Type ChooseCityBean(){
        return new TypeToken<List<ChooseCityBean>>(){}.getType();
    }
    public static Type AdvertBean(){
        return new TypeToken<List<AdvertBean>>(){}.getType();
    }
    public static Type LinkItem(){
        return new TypeToken<List<LinkItem>>(){}.getType();
    }
}
