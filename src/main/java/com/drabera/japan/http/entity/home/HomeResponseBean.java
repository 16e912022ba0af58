/*
 * Extends the common reply envelope with the home tab's parts: a situation object, a knowledge
 * text, lists of study progress and game items, and one advert, each with a plain getter and
 * setter.
 */
package com.drabera.japan.http.entity.home;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

/**
 * Home tab data: radar scores, progress per class, game grid and advert.
 */
public class HomeResponseBean extends BaseResponseBean {
    private HomeSituationBean situation;
    /**
     * Plain text, not an object like the other parts.
     */
    private String knowledge;
    private List<HomeStudyProgressBean> playsubject;
    /**
     * Holds the same item type that HomeAdapter renders; the list stays null if never set, so
     * check it before handing it over.
     */
    private List<HomeGameItemBean> game;
    private HomeAdvertBean advert;

    public HomeSituationBean getSituation() {
        return situation;
    }

    public void setSituation(HomeSituationBean situation) {
        this.situation = situation;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public List<HomeStudyProgressBean> getPlaysubject() {
        return playsubject;
    }

    public void setPlaysubject(List<HomeStudyProgressBean> playsubject) {
        this.playsubject = playsubject;
    }

    public List<HomeGameItemBean> getGame() {
        return game;
    }

    public void setGame(List<HomeGameItemBean> game) {
        this.game = game;
    }

    public HomeAdvertBean getAdvert() {
        return advert;
    }

    public void setAdvert(HomeAdvertBean advert) {
        this.advert = advert;
    }
}
