/*
 * Holds one past tag cloud question with its date, answers and images, and lets it travel between
 * Android components as a Parcelable. The answers, images and learners are nested Parcelables.
 * Each class writes its fields in one fixed order and reads them back in that same order in its
 * Parcel constructor, and each exposes a CREATOR for Parcel to rebuild it.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SequenceTagCloudQuestionData implements Parcelable {

	/**
	 * SequenceTagCloudQuestionItemView multiplies this by 1000 before building a Date, so it is
	 * read as seconds since the epoch.
	 */
	public long date;
	public String question;

	/**
	 * SequenceTagCloudQuestionItemView sorts this list in place, so its order can change after
	 * display.
	 */
	public List<TagCloudAnswer> answers;
	public List<TagCloudImage> images;

	public static class TagCloudAnswer implements Parcelable {

		public String id;
		public TagCloudLearner learner;
		public String item;
		public int votesCount;
		public boolean hasVoted;
		public long created;

		public TagCloudAnswer() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The write order id, learner, item, votesCount, hasVoted, created must match the reads in
		 * TagCloudAnswer(Parcel). A swapped pair would shift every later field.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeParcelable(this.learner, flags);
			dest.writeString(this.item);
			dest.writeInt(this.votesCount);
			// Parcel has no boolean write here, so true becomes 1 and false becomes 0. The reader
			// treats any non-zero byte as true.
			dest.writeByte(this.hasVoted ? (byte) 1 : (byte) 0);
			dest.writeLong(this.created);
		}

		protected TagCloudAnswer(Parcel in) {
			this.id = in.readString();
			this.learner = in.readParcelable(TagCloudLearner.class.getClassLoader());
			this.item = in.readString();
			this.votesCount = in.readInt();
			this.hasVoted = in.readByte() != 0;
			this.created = in.readLong();
		}

		/**
		 * readParcelable and readList find this static CREATOR to rebuild answers from a Parcel.
		 */
		public static final Parcelable.Creator<TagCloudAnswer> CREATOR = new Parcelable.Creator<TagCloudAnswer>() {
			@Override
			public TagCloudAnswer createFromParcel(Parcel source) {
				return new TagCloudAnswer(source);
			}

			@Override
			public TagCloudAnswer[] newArray(int size) {
				return new TagCloudAnswer[size];
			}
		};
	}

	public static class TagCloudImage implements Parcelable {

		public String title;
		public String image;

		public TagCloudImage() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The title is written before the image, matching the read order in
			// TagCloudImage(Parcel).
			dest.writeString(this.title);
			dest.writeString(this.image);
		}

		protected TagCloudImage(Parcel in) {
			this.title = in.readString();
			this.image = in.readString();
		}

		public static final Parcelable.Creator<TagCloudImage> CREATOR = new Parcelable.Creator<TagCloudImage>() {
			@Override
			public TagCloudImage createFromParcel(Parcel source) {
				return new TagCloudImage(source);
			}

			@Override
			public TagCloudImage[] newArray(int size) {
				return new TagCloudImage[size];
			}
		};
	}

	public static class TagCloudLearner implements Parcelable {

		public String avatar;
		public String id;

		public TagCloudLearner() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The avatar is written before the id. TagCloudLearner(Parcel) reads them in that
			// order.
			dest.writeString(this.avatar);
			dest.writeString(this.id);
		}

		protected TagCloudLearner(Parcel in) {
			this.avatar = in.readString();
			this.id = in.readString();
		}

		public static final Parcelable.Creator<TagCloudLearner> CREATOR = new Parcelable.Creator<TagCloudLearner>() {
			@Override
			public TagCloudLearner createFromParcel(Parcel source) {
				return new TagCloudLearner(source);
			}

			@Override
			public TagCloudLearner[] newArray(int size) {
				return new TagCloudLearner[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeLong(this.date);
		dest.writeString(this.question);

		// Answers are written before images, and the Parcel constructor reads them back in the
		// same order.
		dest.writeList(this.answers);
		dest.writeList(this.images);

	}

	public SequenceTagCloudQuestionData() {
	}

	protected SequenceTagCloudQuestionData(Parcel in) {
		this.date = in.readLong();
		this.question = in.readString();

		// readList fills a list that already exists, so each field gets a new ArrayList before it
		// is read.
		this.answers = new ArrayList<>();
		in.readList(this.answers, TagCloudAnswer.class.getClassLoader());

		this.images = new ArrayList<>();
		in.readList(this.images, TagCloudImage.class.getClassLoader());

	}

	public static final Parcelable.Creator<SequenceTagCloudQuestionData> CREATOR = new Parcelable.Creator<SequenceTagCloudQuestionData>() {
		@Override
		public SequenceTagCloudQuestionData createFromParcel(Parcel source) {
			return new SequenceTagCloudQuestionData(source);
		}

		@Override
		public SequenceTagCloudQuestionData[] newArray(int size) {
			return new SequenceTagCloudQuestionData[size];
		}
	};
}
