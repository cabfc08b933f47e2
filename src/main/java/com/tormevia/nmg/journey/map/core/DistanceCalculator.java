/*
 * Computes the diameter of a point set, the pair of points with the greatest Euclidean distance,
 * and returns both points and that distance as a Triple. With three or more points it first
 * reduces the input to its convex hull, since the farthest pair always lies on the hull. It then
 * walks the hull with two indices, so that only 2n − 1 pairs are measured instead of every pair.
 * No state is kept between calls.
 */
package com.tormevia.nmg.journey.map.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.geometry.Point2;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class DistanceCalculator {

    // Finds the two points farthest apart: builds the convex hull (monotone chain), then walks it with rotating calipers.
    public static Triple findDiameter(ArrayList arrayList) {

        int hullIndex;
        double distance;
        int pointIndex;
        List<Point2> points = arrayList;

        // With fewer than two points there is nothing to measure: an empty list yields the origin
        // twice with distance 0, and a single point is paired with itself.
        if (points.size() < 2) {
            if (arrayList.isEmpty()) {
                return new Triple(new Point2(0.0, 0.0), new Point2(0.0, 0.0), 0.0);
            } else {
                return new Triple(arrayList.get(0), arrayList.get(0), 0.0);
            }
        }

        double maxDistance = 0.0;
        Pair furthestPoints;
        // Exactly two points skip the hull step and are measured directly in the order given.
        if (arrayList.size() >= 3) {
            List sortedPoints;
            // Sorting by x, with ties broken by y, lets each pass below build one hull chain in a
            // single sweep; sortedWith returns a new list, so the caller's list keeps its order.
            sortedPoints = CollectionsKt.sortedWith(arrayList,
                    Comparator.comparingDouble((Point2 point) -> point.x)
                            .thenComparingDouble(point -> point.y));
            ArrayList<Point2> hull = new ArrayList<>();
            ArrayList<Point2> topHull = new ArrayList<>();
            Iterator<Point2> pointIterator = (sortedPoints).iterator();
            while (pointIterator.hasNext()) {
                Point2 point = pointIterator.next();
                Point2 prevPrevPoint;
                Point2 prevPoint;
                double pointX;
                double prevPrevPointX;
                double pointY;
                double prevPrevPointY;
                double prevX;
                double prevY;
                while (hull.size() >= 2) {
                    prevPrevPoint = (Point2) hull.get(hull.size() - 2);
                    prevPoint = (Point2) hull.get(hull.size() - 1);

                    prevPrevPointX = prevPrevPoint.x;
                    pointX = prevPoint.x;
                    pointY = point.y;
                    prevPrevPointY = prevPrevPoint.y;
                    prevX = pointX - prevPrevPointX;
                    prevY = prevPoint.y - prevPrevPointY;

                    // This is the cross product of (last − second last) and (point − second last).
                    // A positive value pops the last point, while zero keeps collinear points and
                    // a negative value keeps the turn. For a=(0,0), b=(0,1), p=(1,0) it gives 0·0
                    // − 1·1 = −1, so b stays.
                    if (((pointY - prevPrevPointY) * prevX) - ((point.x - prevPrevPointX) * prevY) <= 0.0) {
                        break;
                    }
                    hull.remove(hull.size() - 1);
                }
                hull.add(point);
            }
            // The same test over the points in reverse order builds the other chain, from the
            // rightmost point back to the leftmost.
            Iterator pointsSorted0 = ((Iterable) CollectionsKt.reversed((Iterable) sortedPoints)).iterator();
            while (pointsSorted0.hasNext()) {
                Point2 point = (Point2) pointsSorted0.next();
                Point2 prevPrevPoint;
                Point2 prevPoint;
                double pointX;
                double prevPrevPointX;
                double pointY;
                double prevPrevPointY;
                double prevX;
                double prevY;
                while (topHull.size() >= 2) {
                    prevPrevPoint = (Point2) topHull.get(topHull.size() - 2);
                    prevPoint = (Point2) topHull.get(topHull.size() - 1);

                    prevPrevPointX = prevPrevPoint.x;
                    pointX = prevPoint.x;
                    pointY = point.y;
                    prevPrevPointY = prevPrevPoint.y;
                    prevX = pointX - prevPrevPointX;
                    prevY = prevPoint.y - prevPrevPointY;

                    if (((pointY - prevPrevPointY) * prevX) - ((point.x - prevPrevPointX) * prevY) <= 0.0) {
                        break;
                    }
                    topHull.remove(topHull.size() - 1);
                }
                topHull.add(point);
            }

            // Each chain ends on the point the other starts with, so dropping the last of each
            // before joining keeps the two end points from appearing twice. For (0,0),(1,0),(0,1)
            // the joined cycle is (1,0),(0,0),(0,1).
            topHull.remove(topHull.size() - 1);
            hull.remove(hull.size() - 1);
            points = CollectionsKt.plus(topHull, hull);
        }
        int size2 = points.size();
        // Guards the points.get(1) call below.
        if (size2 < 2) {
            return new Triple(points.get(0), points.get(0), 0.0);
        }

         // If every distance is zero, as when all points coincide, this first pair is returned
         // with distance 0.
         furthestPoints = new Pair(points.get(0), points.get(1));
         int i = 0;
         int i2 = 1;

         // i starts on vertex 0 and i2 on vertex 1, and each pass advances exactly one of them
         // until both reach size2. The loop therefore runs 2·size2 − 1 times, 5 for a three-point
         // hull, and the modulo lets i2 wrap back to vertex 0.
         while (i < size2 || i2 < size2) {
             hullIndex = i %size2;
             Point2 p1 = points.get(hullIndex);
             pointIndex = i2 %size2;
             Point2 p2 = points.get(pointIndex);
             double dx = p2.x - p1.x;
             double dy = p2.y - p1.y;

             distance = Math.sqrt((dx * dx) + (dy * dy));

             // The strict comparison keeps the first pair found when later pairs tie. In the
             // three-point example, (1,0)–(0,1) at √2 ≈ 1.414 is found on the second pass, and the
             // equal pair on the fifth pass does not replace it.
             if (distance > maxDistance) {
                 furthestPoints = new Pair(points.get(hullIndex), points.get(pointIndex));
                 maxDistance = distance;
             }
             int nextI = i + 1;
             int nextIIndex = nextI % size2;
             int nextI2 = i2 + 1;
             int nextI2Index = nextI2 % size2;

             double prevX1 = points.get(nextIIndex).x - points.get(hullIndex).x;
             double prevY1 = points.get(nextIIndex).y - points.get(hullIndex).y;
             double prevX2 = points.get(nextI2Index).x - points.get(pointIndex).x;
             double prevY2 = points.get(nextI2Index).y - points.get(pointIndex).y;

             // Advance whichever caliper turns less; the first one while the edge cross product is positive.
             if (i < size2 && (i2 >= size2 || !(((prevX1 * prevY2) - (prevY1 * prevX2)) <= 0.0))) {
                 // Once i2 has reached size2 only i moves, and once i has reached size2 only i2
                 // moves, so the loop always ends.
                 i = nextI;
             } else {
                 i2 = nextI2;
             }
         }


        // The returned distance is the square root, not the squared distance.
        return new Triple(furthestPoints.getFirst(), furthestPoints.getSecond(), maxDistance);
    }
}
