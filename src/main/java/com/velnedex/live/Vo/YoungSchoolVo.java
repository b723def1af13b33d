/*
 * Models one content response as a single ListBean holding four typed section lists. Each section
 * bean is read-only except List5Bean.type, which has a setter so one item can be marked after
 * parsing. List4Bean reuses List5Bean.AnswerBean for its answers, so both recorded-answer sections
 * share the same url-and-score shape. Every nested class is static and Serializable, so each can
 * be built on its own and serialized with the rest of the graph.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 洋芋（AI 阅读）内容 getSnpContent：list3 阅读题，list4 智慧，list5 悬赏，list6 长文。
 * answer 为 null 表示还没有作答。
 */
public class YoungSchoolVo implements Serializable {

    /**
     * Despite its name, list is a single object, not an array; the sections are its four fields.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * A section that parsing does not fill stays null, so check each list before iterating.
         */
        private List<List3Bean> list3;
        private List<List4Bean> list4;
        private List<List5Bean> list5;
        private List<List6Bean> list6;

        public List<List3Bean> getList3() {
            return list3;
        }

        public List<List4Bean> getList4() {
            return list4;
        }

        public List<List5Bean> getList5() {
            return list5;
        }

        public List<List6Bean> getList6() {
            return list6;
        }

        /**
         * 阅读题：短文（文字或图片地址）和选项；answer 是学生选的字母，trueanswer 作答后才有
         */
        public static class List3Bean implements Serializable {
            private int id;
            private String title;
            /**
             * content has several entries, and each one is text or an image address, so a view
             * must decide per entry how to show it.
             */
            private List<String> content;
            private List<String> options;
            private String answer;
            /**
             * answer and trueanswer are strings, so compare them with equals, not ==.
             */
            private String trueanswer;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getContent() {
                return content;
            }

            public List<String> getOptions() {
                return options;
            }

            public String getAnswer() {
                return answer;
            }

            public String getTrueanswer() {
                return trueanswer;
            }
        }

        /**
         * 智慧：一段文字，学生录音作答
         */
        public static class List4Bean implements Serializable {
            private int id;
            private String title;
            private String content;
            /**
             * Answers reuse List5Bean.AnswerBean, so a recording here has the same url and score
             * fields as in the next section.
             */
            private List<List5Bean.AnswerBean> answer;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public List<List5Bean.AnswerBean> getAnswer() {
                return answer;
            }
        }

        /**
         * 悬赏：题目（文字或图片地址），学生录音作答；type 1 为选中的一题
         */
        public static class List5Bean implements Serializable {
            private int id;
            /**
             * type starts at 0 after parsing. setType lets a screen mark an item in place, and
             * keeping only one item at 1 is left to the caller.
             */
            private int type;
            private List<String> content;
            private List<AnswerBean> answer;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<String> getContent() {
                return content;
            }

            public List<AnswerBean> getAnswer() {
                return answer;
            }

            /**
             * 录音回答：地址和星级
             */
            public static class AnswerBean implements Serializable {
                private String url;
                /**
                 * score is a string, not a number, so parse it before doing arithmetic, for
                 * example turning "3" into 3 stars.
                 */
                private String score;

                public String getUrl() {
                    return url;
                }

                public String getScore() {
                    return score;
                }
            }
        }

        /**
         * 长文：视频、文字和图片、音频
         */
        public static class List6Bean implements Serializable {
            private String title;
            /**
             * vodinfo is a nested object that holds only the video address. It stays null when not
             * filled, so check it before calling getVodurl.
             */
            private VodinfoBean vodinfo;
            private List<String> content;
            /**
             * audioUrl is a list, so one long text can carry several audio entries.
             */
            private List<String> audioUrl;

            public String getTitle() {
                return title;
            }

            public VodinfoBean getVodinfo() {
                return vodinfo;
            }

            public List<String> getContent() {
                return content;
            }

            public List<String> getAudioUrl() {
                return audioUrl;
            }

            public static class VodinfoBean implements Serializable {
                private String vodurl;

                public String getVodurl() {
                    return vodurl;
                }
            }
        }
    }
}
