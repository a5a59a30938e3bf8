/*
 * Holds what a screen needs to show one piece of equipment: a picture with its description, two
 * styled text lines, a status label and whether its state is unknown. DraftEquipment gathers the
 * raw fields one by one: type, direction, endpoints, status codes, a query time, a restart time
 * and work intervals. convertToEquipment then turns it into an Equipment with final fields, using
 * the strings, picture map, span manager and date format in DraftEquipmentRessources. Times are
 * seconds since the epoch and are multiplied by 1000 before becoming a Date. EquipmentComparator
 * orders equipments by their unknown flag alone.
 */
package fr.bramero.mobile.equipment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import fr.bramero.mobile.equipment.json.EquipmentSpanManager;
import fr.bramero.mobile.tools.ParisineTypeSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Equipment {

  /**
   * The pair holds the drawable first and its content description second; when it is null, both
   * picture getters return null.
   */
  private final Pair<Drawable, String> mPictoDatas;
  private final CharSequence mBetweenFirst;
  private final CharSequence mBetweenSecond;
  private final CharSequence mReturnServiceDate;
  private final boolean isUnknown;

  public Equipment(Pair<Drawable, String> pictoDatas,
                   CharSequence betweenFirst,
                   CharSequence betweenSecond,
                   CharSequence returnServiceDate,
                   boolean isUnknown)
  {
    mPictoDatas = pictoDatas;
    mBetweenFirst = betweenFirst;
    mBetweenSecond = betweenSecond;
    mReturnServiceDate = returnServiceDate;
    this.isUnknown = isUnknown;
  }

  public Drawable getPicto() {
    return mPictoDatas == null ? null : mPictoDatas.first;
  }

  public String getPictoContentDescription() {
    return mPictoDatas == null ? null : mPictoDatas.second;
  }

  public CharSequence getBetweenFirst() {
    return mBetweenFirst;
  }

  public CharSequence getBetweenSecond() {
    return mBetweenSecond;
  }

  public CharSequence getReturnServiceDate() {
    return mReturnServiceDate;
  }

  public boolean isUnknown() {
    return isUnknown;
  }

  /**
   * Sorts only on isUnknown; two equipments with the same flag compare equal, so their relative
   * order is left to the sort.
   */
  public static class EquipmentComparator implements Comparator<Equipment> {

    private final boolean isUnknownLast;

    EquipmentComparator(final boolean isUnknownLast) {
      this.isUnknownLast = isUnknownLast;
    }

    @Override
    public int compare(final Equipment lhs, final Equipment rhs) {
      final boolean lhsIsUnknown = lhs.isUnknown();
      final boolean rhsIsUnknown = rhs.isUnknown();

      // Only reached with different flags. With isUnknownLast true and lhs unknown, true ^ true is
      // false, so 1 puts lhs after rhs; with isUnknownLast false the same case gives -1, and
      // unknown ones come first.
      if (lhsIsUnknown ^ rhsIsUnknown) {
        return (isUnknownLast ^ lhsIsUnknown) ? -1 : 1;
      } else {
        return 0;
      }
    }
  }

  /**
   * Inputs read by convertToEquipment: typeCorresp maps a direction or type key to a picture pair,
   * the two between strings prefix the origin and destination lines, endWork and restartService
   * prefix a formatted date, and unknownState is the label for an unknown state.
   */
  public static class DraftEquipmentRessources {
    public Map<String, Pair<Drawable, String>> typeCorresp;
    public EquipmentSpanManager spanManager;
    public CharSequence endWork;
    public CharSequence restartService;
    public CharSequence unknownState;
    public SimpleDateFormat dateFormatter;

    public String betweenFirst;
    public String betweenSecond;

    public int enFonction;

  }

  /**
   * Mutable draft whose public fields are set directly; clean() resets it so one instance can be
   * refilled for the next equipment.
   */
  public static class  DraftEquipment {
    /**
     * Values of enFonction; FUNC_OK is the default, and FUNC_UNKNOWN marks the resulting Equipment
     * as unknown.
     */
    private final static int FUNC_OK = 1;
    private final static int FUNC_HS = 0;
    private final static int FUNC_UNKNOWN = 2;

    /**
     * Values of incident; -1 means no value was read, and only INCIDENT_YES counts as an incident
     * in isAFailureEquipment.
     */
    private final static int INCIDENT_YES = 1;
    private final static int INCIDENT_NO = 0;

    public String type;
    public String origin;
    public String destination;
    public String sens;

    public int incident = -1;
    public int enFonction = FUNC_OK;
    /**
     * dateInterro and dateRestart are seconds since the epoch, with -1 meaning not set.
     */
    public long dateInterro = -1;
    public long dateRestart = -1;
    // liste de paires de dates: la premiere est la date de début, la seconde de fin.
    // Pour un intervalle infini, une des dates est nulle.
    List<Pair<Long, Long>> dateTravaux = new ArrayList<Pair<Long, Long>>();

    /**
     * Restores every field to its declared default and empties the work list, so a reused draft
     * carries nothing over.
     */
    public void clean() {
      type = null;
      origin = null;
      destination = null;
      sens = null;
      dateRestart = -1;

      incident = -1;
      enFonction = FUNC_OK;
      dateInterro = -1;
      dateTravaux.clear();
      dateRestart = -1;
    }

    /**
     * A pair with both ends null is not added; a pair with one null end is kept as an interval
     * open on that side.
     */
    public void addTravaux(Long debut, Long fin) {
      if (debut != null || fin != null) {
        dateTravaux.add(new Pair<Long, Long>(debut, fin));
      }
    }

    /**
     * Two drafts are equal when every field matches, with two null strings counting as equal and
     * the work lists compared pair by pair in order.
     */
    @Override
    public boolean equals(Object o) {
      boolean result = false;
      if (o instanceof  DraftEquipment) {
        DraftEquipment draft = (DraftEquipment) o;

        if  ((type == null && draft.type == null) || (type != null && type.equals(draft.type)))
          if ((origin == null && draft.origin == null) || (origin != null && origin.equals(draft.origin)))
            if ((destination == null && draft.destination == null) || (destination != null && destination.equals(draft.destination)))
              if ((sens == null && draft.sens == null) || (sens != null && sens.equals(draft.sens)))
                if ((dateRestart == draft.dateRestart && dateInterro == draft.dateInterro)
                    && enFonction == draft.enFonction
                    && incident == draft.incident
                    && dateTravaux.equals(draft.dateTravaux))
                  result = true;
      }
      return result;
    }

    /**
     * Returns the end of the first work interval containing dateInterro, with bounds included and
     * a null bound taken as open. It gives 0 when that interval has no end, and -1 when
     * dateInterro is unset or no interval matches. Example: dateInterro 1000 with intervals (500,
     * 900) and (null, 1200) skips the first because 1000 > 900 and returns 1200.
     */
    public long getEndTravaux() {
      long result = -1;

      if (dateInterro != -1) {
        for (Pair<Long, Long> dateTravail : dateTravaux) {
          if ((dateTravail.first == null || dateInterro >= dateTravail.first)
              && (dateTravail.second == null || dateInterro <= dateTravail.second)) {
            result = dateTravail.second == null? 0 : dateTravail.second;
            break;
          }
        }
      }

      return result;
    }

    /**
     * When a work interval covers the query time, this returns true and also overwrites
     * dateRestart with that interval's end (0 when it has none). Otherwise it returns false only
     * when incident is not INCIDENT_YES and enFonction is FUNC_OK, so an unset incident of -1
     * alone is not a failure.
     */
    public boolean isAFailureEquipment() {
      boolean isAFailureEquipment = true;
      long endDate = getEndTravaux();
      if (endDate != -1) {
        dateRestart = endDate;
      } else if (incident != INCIDENT_YES && enFonction == FUNC_OK) {
        isAFailureEquipment = false;
      }

      return isAFailureEquipment;
    }

    public Equipment convertToEquipment(final Context context, final DraftEquipmentRessources draftEquipmentRessources) {
      // The picture is looked up by direction first and by type only when the direction has no
      // entry; dataType stays null if neither matches.
      Pair<Drawable, String> dataType = draftEquipmentRessources.typeCorresp.get(sens);
      if (dataType == null) {
        dataType = draftEquipmentRessources.typeCorresp.get(type);
      }

      // Each line is a fixed prefix styled with one span, followed by the converted endpoint text
      // styled with another; the second setSpan starts at the prefix length so it covers only the
      // appended text.
      SpannableStringBuilder spanFirst = new SpannableStringBuilder(draftEquipmentRessources.betweenFirst);
      spanFirst.setSpan(new ParisineTypeSpan(1), 0, draftEquipmentRessources.betweenFirst.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      spanFirst.append(draftEquipmentRessources.spanManager.convertString(context, origin));
      spanFirst.setSpan(new ParisineTypeSpan(2), draftEquipmentRessources.betweenFirst.length(), spanFirst.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      SpannableStringBuilder spanSecond = new SpannableStringBuilder(draftEquipmentRessources.betweenSecond);
      spanSecond.setSpan(new ParisineTypeSpan(1), 0, draftEquipmentRessources.betweenSecond.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      spanSecond.append(draftEquipmentRessources.spanManager.convertString(context, destination));
      spanSecond.setSpan(new ParisineTypeSpan(0), draftEquipmentRessources.betweenSecond.length(), spanSecond.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      CharSequence label = "";
      Date nowDate = new Date();
      // Label priority: an unknown state wins, then work intervals, then a restart time; in every
      // other case the label stays empty.
      if (enFonction == FUNC_UNKNOWN) {
        label = draftEquipmentRessources.unknownState;
      } else if (dateTravaux.size() > 0) {
        // getEndTravaux gives seconds, so it is multiplied by 1000; -1 becomes -1000 ms and 0
        // becomes the epoch, both before now, so neither produces an end-of-work label.
        Date endTravaux = new Date(getEndTravaux()*1000);

        if (endTravaux.after(nowDate)) {
          final SpannableString travaux = new SpannableString(draftEquipmentRessources.dateFormatter.format(endTravaux));
          travaux.setSpan(new ParisineTypeSpan(0), 0, travaux.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          label = new SpannableStringBuilder(draftEquipmentRessources.endWork).append(travaux);
        }
      } else if (dateRestart >= 0) {
        // Reached only when there are no work intervals; a restart time that is not after now
        // gives no label.
        Date finREP = new Date(dateRestart*1000);

        if (finREP.after(nowDate)) {
          final SpannableString travaux = new SpannableString(draftEquipmentRessources.dateFormatter.format(finREP));
          travaux.setSpan(new ParisineTypeSpan(0), 0, travaux.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          label = new SpannableStringBuilder(draftEquipmentRessources.restartService).append(travaux);
        }
      }

      return new Equipment(dataType,
          spanFirst,
          spanSecond,
          label,
          enFonction == FUNC_UNKNOWN);
    }
  }
}
